package androidx.databinding;

import android.view.View;

import cards.longevity.business.R;

/** The app's layout to binding map, used by DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.include_progress_overlay) return new app.databinding.ProgressBinding(view);
        return null;
    }
}
