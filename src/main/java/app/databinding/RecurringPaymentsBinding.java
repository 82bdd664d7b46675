/*
 * Binds the recurring-payments screen: a RecyclerView, a TextView and an included progress overlay
 * whose visibility follows the view model's progressOverlayVisibility flag. The constructor maps
 * five slots, registers the overlay as a contained binding and invalidates everything. Change
 * callbacks record bits in mDirtyFlags. executeBindings takes the bits, registers the flag
 * observable again and sets the overlay's progress view to VISIBLE or GONE. Invalidation, pending
 * checks, the lifecycle owner and execution are each also passed on to the nested overlay.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BaseViewModel;

import cards.longevity.business.R;

public final class RecurringPaymentsBinding extends RecurringPaymentsBindingBase {

    /**
     * The array has five slots; include index 0 places the overlay layout in slot 1.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"include_progress_overlay"}, new int[]{1}, new int[]{R.layout.include_progress_overlay});
        // Slot 0 is the root and slot 1 is the include, so this table covers slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recurringView, 3);
        sViewsWithIds.put(R.id.noReccuringPayments, 4);
    }
    // dirty flag: 0x1 progress overlay changed, 0x2 overlay visibility changed, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RecurringPaymentsBinding(View root) {
        this(root, mapBindings(null, root, 5, sIncludes, sViewsWithIds));
    }
    private RecurringPaymentsBinding(View root, Object[] bindings) {
        // Slot 4 is passed as the TextView, slot 1 as the overlay and slot 3 as the RecyclerView.
        // The toolbar in slot 2 is mapped but not passed on.
        super(null, root, (TextView) bindings[4], (ProgressOverlayBinding) bindings[1], (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding runs only when the include in slot 1 produced a binding.
        if (this.progressOverlay != null) {
            setContainedBinding(this.progressOverlay);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 by itself is enough for the 0xe check in executeBindings to
                // recompute the visibility.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the overlay, so its own state is rebound in the same pass.
        progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the nested overlay counts.
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the contained overlay binding; case 1 is the ObservableBoolean tracked under
        // registration id 1.
        switch (localFieldId) {
        case 0 :
            return onChangeProgressOverlay(fieldId);
        case 1 :
            return onChangeViewModelProgressOverlayVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressOverlay(int fieldId) {
        // Any fieldId other than 0 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not in the 0xe mask, so this alone does not change the progress
                    // view's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressOverlayVisibility(androidx.databinding.ObservableBoolean ViewModelProgressOverlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in the 0xe mask, so the flag is read again on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay receives the same owner as this binding.
        progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelProgressOverlayVisibility = null;
        BaseViewModel viewModel = this.viewModel;
        boolean progressOverlayVisible = false;
        int visibility = 0;

        // Example: if the flags are 0x3 (overlay and flag both changed), 0x3 & 0xe = 0x2, so the
        // visibility is recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.progressOverlayVisibility
                    viewModelProgressOverlayVisibility = viewModel != null ? viewModel.progressOverlayVisibility : null;
                    // Registers the current flag again so that a replaced view model is observed
                    // through case 1.
                    updateRegistration(1, viewModelProgressOverlayVisibility);

                    // When the view model or its flag is null, the value stays false and GONE is
                    // used.
                    if (viewModelProgressOverlayVisibility != null) {
                        // read the value of viewModel.progressOverlayVisibility
                        progressOverlayVisible = viewModelProgressOverlayVisibility.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(progressOverlayVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // visible ? View.VISIBLE : View.GONE
                    visibility = progressOverlayVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applies the computed visibility to the progress view inside the included overlay.
            this.progressOverlay.progress.setVisibility(visibility);
        }
        // Runs the nested overlay's bindings on every pass.
        executeBindingsOn(progressOverlay);
    }
}
