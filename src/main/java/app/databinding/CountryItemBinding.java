/*
 * Binds a country list row so that tapping the row's root layout passes the row's country to the
 * onCountrySelected callback. The constructor maps two view slots, stores this binding on the root
 * and calls invalidateAll, which sets bit 0x4 and schedules a rebind. executeBindings then
 * attaches mCallback to the root when it sees that bit. setOnCountrySelected only sets bit 0x2, so
 * the listener is not attached again. Instead, _internalCallbackOnClick reads the callback field
 * each time it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ClickListener;
import app.callback.OnClickListenerImpl;
import kotlin.jvm.functions.Function1;

import cards.longevity.business.R;
import cards.longevity.data.model.Country;

public final class CountryItemBinding extends CountryItemBindingBase implements ClickListener {

    /**
     * Puts R.id.countryView in slot 1 of the bindings array, which the private constructor casts
     * to the TextView it passes to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.countryView, 1);
    }
    // dirty flag: 0x2 click handler changed, 0x4 full rebind
    public long mDirtyFlags = -0x1L;
    // views
    public final ConstraintLayout root;
    // listeners
    public final OnClickListenerImpl mCallback;

    public CountryItemBinding(View root) {
        // Builds a two-slot array: slot 0 holds the root layout and slot 1 holds countryView.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private CountryItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Stores this instance on the root view under R.id.dataBinding, so code that reads that
        // tag from the view gets this binding back.
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new OnClickListenerImpl(1, 0, this);
        // Starts fully invalidated so that the first executeBindings pass installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so a pending 0x2 bit is replaced; the full-rebind bit
                // covers what that bit would have done.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setOnCountrySelected(Function1 onCountrySelected) {
        this.onCountrySelected = onCountrySelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A pass caused only by bit 0x2 keeps the
        // existing listener, which reads onCountrySelected when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {

        // localize variables for thread safety
        Country country = this.country;
        Function1 onCountrySelected = this.onCountrySelected;
        // Does nothing when no callback is set; country is passed as it is, even if it is null.
        if (onCountrySelected != null) {
            onCountrySelected.invoke(country);
        }
    }
}
