package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cards.longevity.business.R;

public final class IncludeGeneralOfferCardBinding extends ViewDataBinding {
    public final View dnAppBarRoot;

    public IncludeGeneralOfferCardBinding(View root) {
        super(null, root, 0);
        dnAppBarRoot = root;
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
