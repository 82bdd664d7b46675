package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.ProgressOverlayBinding;
import cards.longevity.business.R;

public final class OnBoardingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[] {"include_progress_overlay"}, new int[] {1},
                new int[] {R.layout.include_progress_overlay});
    }

    public final ProgressOverlayBinding overlay;

    public OnBoardingBinding(View root) {
        this(root, mapBindings(null, root, 2, sIncludes, null));
    }

    private OnBoardingBinding(View root, Object[] bindings) {
        super(null, root, 0);
        overlay = (ProgressOverlayBinding) bindings[1];
        setContainedBinding(overlay);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
        overlay.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return overlay.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(overlay);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
