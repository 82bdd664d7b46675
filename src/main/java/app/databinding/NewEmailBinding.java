/*
 * Binds the new-email screen: an email field inside a custom input layout, a continue button and
 * an included progress overlay whose visibility follows the view model's progressOverlayVisibility
 * flag. The constructor maps seven slots, registers the overlay as a contained binding and
 * invalidates everything. Change callbacks set bits in mDirtyFlags and schedule a pass.
 * executeBindings takes the bits, registers the observable again and shows or hides the overlay's
 * progress view. Invalidation, pending checks, the lifecycle owner and execution are each also
 * passed on to the nested overlay.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.viewmodel.BaseViewModel;

import cards.longevity.business.R;
import cards.longevity.ui.views.CustomTextInputLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class NewEmailBinding extends NewEmailBindingBase {

    public static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    static {
        // Include index 0 places include_progress_overlay in slot 1 of the seven-slot array.
        sIncludes.setIncludes(0, new String[]{"include_progress_overlay"}, new int[]{1}, new int[]{R.layout.include_progress_overlay});
        // Slot 0 is the root and slot 1 is the overlay, so only slots 2 to 6 are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.containerNewEmail, 3);
        sViewsWithIds.put(R.id.emailInputLayout, 4);
        sViewsWithIds.put(R.id.emailView, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
    }
    // dirty flag: 0x1 progress overlay changed, 0x2 overlay visibility changed, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public NewEmailBinding(View root) {
        this(root, mapBindings(null, root, 7, sIncludes, sViewsWithIds));
    }
    private NewEmailBinding(View root, Object[] bindings) {
        // Slots 2 and 3 (toolbar and containerNewEmail) are mapped but not passed to the base
        // class, so this binding keeps no reference to them.
        super(null, root, (MaterialButton) bindings[6], (CustomTextInputLayout) bindings[4], (TextInputEditText) bindings[5], (ProgressOverlayBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding is only reached when slot 1 produced an overlay binding.
        if (this.progressOverlay != null) {
            setContainedBinding(this.progressOverlay);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 0x8 falls inside the 0xe mask, which forces the visibility to be
                // read again on the next pass.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the overlay too means executeBindingsOn rebinds it as well.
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
        // The screen counts as pending when either this binding or the nested overlay is dirty.
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registrations: 0 is the contained overlay and 1 is the flag registered
        // by updateRegistration(1, ...).
        switch (localFieldId) {
        case 0 :
            return onChangeProgressOverlay(fieldId);
        case 1 :
            return onChangeViewModelProgressOverlayVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressOverlay(int fieldId) {
        // Only a whole-object change (fieldId 0) is handled; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressOverlayVisibility(androidx.databinding.ObservableBoolean ViewModelProgressOverlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x2 so that 0x2 & 0xe is nonzero and the next pass reads the flag
                    // again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the nested overlay is tied to the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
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

        // Example: a flag toggle leaves the flags at 0x2, and 0x2 & 0xe = 0x2, so the overlay is
        // recomputed. A change to the overlay alone leaves them at 0x1, and 0x1 & 0xe = 0, so the
        // recompute is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.progressOverlayVisibility
                    viewModelProgressOverlayVisibility = viewModel != null ? viewModel.progressOverlayVisibility : null;
                    // Registers the current observable again, so a replaced view model routes its
                    // changes to case 1.
                    updateRegistration(1, viewModelProgressOverlayVisibility);

                    // With no view model or no flag, the value stays false and the progress view
                    // becomes GONE.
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
            // Writes the visibility only when the 0xe bits were set, the same condition under
            // which it was computed.
            this.progressOverlay.progress.setVisibility(visibility);
        }
        // The nested overlay runs its own pending bindings on every pass.
        executeBindingsOn(progressOverlay);
    }
}
