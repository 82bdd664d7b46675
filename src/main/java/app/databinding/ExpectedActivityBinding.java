package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cards.longevity.business.R;

public final class ExpectedActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[] {"include_progress_overlay"}, new int[] {1},
                new int[] {R.layout.include_progress_overlay});
    }

    public final ProgressOverlayBinding loadingLayout;

    public ExpectedActivityBinding(View root) {
        this(root, mapBindings(null, root, 2, sIncludes, null));
    }

    private ExpectedActivityBinding(View root, Object[] bindings) {
        super(null, root, 0);
        loadingLayout = (ProgressOverlayBinding) bindings[1];
        setContainedBinding(loadingLayout);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
        loadingLayout.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return loadingLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(loadingLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
