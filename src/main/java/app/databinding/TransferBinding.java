/*
 * Binds the transfer form, made of a reference field, an amount field, a submit button and an
 * included progress overlay, to the view model's observables. The constructor maps 15 slots,
 * passes the five kept ones to the base class, links the overlay and calls invalidateAll().
 * onFieldChange() turns a notice from each registered observable into its own dirty bit.
 * executeBindings() re-reads and rewrites only the values whose mask matches, and registers
 * observers on the current view model's fields as it reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import cards.longevity.business.R;
import cards.longevity.ui.views.CustomTextInputLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import transfers.TransferViewModel;

public final class TransferBinding extends TransferBindingBase {
  /**
   * Slot layout: 0 is the root; 1 to 3 are the tagged amount field, reference field and submit
   * button; 4 is the overlay's binding; and 5 to 14 are the views listed by id below.
   */
  public static final IncludedLayouts includedLayouts = new IncludedLayouts(15);
  public static final SparseIntArray viewsWithIds;

  /**
   * Held as final fields, so the same two instances are handed to the adapter on every full
   * rebind.
   */
  public final OnTextChangedListener referenceListener = new OnTextChangedListener(this, 0);
  public final OnTextChangedListener amountListener = new OnTextChangedListener(this, 1);

  // dirty flag
  public long dirtyFlags = -1L;
  static {
      String[] layouts = {"include_progress_overlay"};
      // The include sits directly in the root view at slot 0, and its binding goes to slot 4.
      includedLayouts.setIncludes(0, layouts, new int[] {4}, new int[] {R.layout.include_progress_overlay});
      viewsWithIds = new SparseIntArray();

      viewsWithIds.put(R.id.toolbar, 5);
      viewsWithIds.put(R.id.textView55, 6);
      viewsWithIds.put(R.id.transferLayout, 7);
      viewsWithIds.put(R.id.transferImageView, 8);
      viewsWithIds.put(R.id.transferTextView, 9);
      viewsWithIds.put(R.id.fromAccountView, 10);
      viewsWithIds.put(R.id.toAccountView, 11);
      viewsWithIds.put(R.id.referenceInputLayout, 12);
      viewsWithIds.put(R.id.amountLayout, 13);
      viewsWithIds.put(R.id.balanceView, 14);
  }

  public TransferBinding(View root) {
    this(root, mapBindings(null, root, 15, includedLayouts, viewsWithIds));
  }
  private TransferBinding(View root, Object[] bindings) {
    // The argument order must match TransferBindingBase's constructor. Slots 2 and 1 are the two
    // TextInputEditText fields, slot 14 is the balance text, slot 3 is the button and slot 4 is
    // the overlay binding.
    super(null, root, (TextInputEditText) bindings[2], (TextView) bindings[14], (MaterialButton) bindings[3], (ProgressOverlayBinding) bindings[4], (TextInputEditText) bindings[1]);
    // The casts check the type of every mapped view, even where the view is not kept.
    CustomTextInputLayout amountLayout = (CustomTextInputLayout) bindings[13];
    TextInputEditText accountReferenceInput = (TextInputEditText) bindings[2];
    TextView balanceView = (TextView) bindings[14];
    MaterialButton submitButton = (MaterialButton) bindings[3];
    TextView fromAccountView = (TextView) bindings[10];
    ProgressOverlayBinding progressOverlay = (ProgressOverlayBinding) bindings[4];
    CustomTextInputLayout referenceInputLayout = (CustomTextInputLayout) bindings[12];
    TextInputEditText amountInput = (TextInputEditText) bindings[1];
    TextView textView55 = (TextView) bindings[6];
    TextView toAccountView = (TextView) bindings[11];
    MaterialToolbar toolbar = (MaterialToolbar) bindings[5];
    ImageView transferImageView = (ImageView) bindings[8];
    ConstraintLayout transferLayout = (ConstraintLayout) bindings[7];
    TextView transferTextView = (TextView) bindings[9];
    this.accountReferenceInput.setTag(null);
    this.submitButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    androidx.databinding.ViewDataBinding overlay = this.progressOverlay;
    if (overlay != null) {
      setContainedBinding(overlay);
    }
    this.amountInput.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 128 is 0x80, and that bit is in every mask executeBindings() tests (0xde, 0xc2, 0xc4, 0xc8 and 0xd0).
        // The first pass therefore writes every value and attaches both listeners.
        dirtyFlags = 128L;
    }
    progressOverlay.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    if (progressOverlay.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids must match those registered in executeBindings(): 1 with
    // updateRegistration() for amountEnabled, and 2 to 4 with updateLiveDataRegistration() for
    // referenceText, amountText and submitEnabled. Id 0 is the include. Only field id 0 marks a bit.
    switch (localFieldId) {
      case 0 :
        return onChangeOverlay(fieldId);
      case 1 :
        return onChangeVmAmountEnabled(fieldId);
      case 2 :
        return onChangeVmReferenceText(fieldId);
      case 3 :
        return onChangeVmAmountText(fieldId);
      case 4 :
        // Local field 4 is submitEnabled. Its bit, 0x10, is covered by mask 0xd0, which re-reads
        // the value and enables or disables the button.
        boolean changed = true;
        if (fieldId == 0) {
          synchronized(this) {
              dirtyFlags |= 0x10L;
          }
        } else {
          changed = false;
        }
        return changed;
    }
    return false;
  }

  /**
   * Local field 0 is the overlay. Its whole-object notice sets bit 0x1, which no mask in
   * executeBindings() contains, but the overlay is rebound on every pass anyway.
   */
  public final boolean onChangeOverlay(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  /**
   * A referenceText change sets bit 0x4, which appears only in masks 0xde and 0xc4, so only the
   * reference field is re-read and rewritten.
   */
  public final boolean onChangeVmReferenceText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x2 for amountEnabled drives only the overlay's progress visibility, through mask 0xc2.
   */
  public final boolean onChangeVmAmountEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x8 for amountText is tested by mask 0xc8 and refreshes only the amount field.
   */
  public final boolean onChangeVmAmountText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock; bits set by observers during the pass stay for the next
    // one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    TransferViewModel viewModel = this.viewModel;
    Boolean vmSubmitEnabledGetValue = null;
    int vmAmountEnabledVisibleVISIBLEGONE;
    String vmReferenceTextGetValue;
    String vmAmountTextGetValue;
    boolean boxingvmSubmitEnabledGetValueInvmSubmitEnabled;

    // Example: a referenceText notice leaves dirtyFlags at 0x4. 0x4 & 0xde and 0x4 & 0xc4 are
    // non-zero, but 0xc2, 0xc8 and 0xd0 give 0. Only the reference field is read and written, and
    // the other locals keep defaults that no setter uses.
    if ((dirtyFlags & 0xdeL) != 0L) {
        long amountEnabledFlags = dirtyFlags & 0xc2L;
        if (amountEnabledFlags != 0L) {
            androidx.databinding.ObservableBoolean vmAmountEnabled;
            if (viewModel != null) {
                vmAmountEnabled = viewModel.amountEnabled;
            } else {
                vmAmountEnabled = null;
            }
            // Registering under local id 1 makes later changes of this ObservableBoolean arrive as
            // onFieldChange(1, …). Passing null, as when there is no view model, drops any earlier
            // registration.
            updateRegistration(1, vmAmountEnabled);

            boolean vmAmountEnabledGet;
            if (vmAmountEnabled != null) {
                vmAmountEnabledGet = vmAmountEnabled.get();
            } else {
                vmAmountEnabledGet = false;
            }
            if (amountEnabledFlags != 0L) {
                if(vmAmountEnabledGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // false, including the case of a missing observable, hides the progress view with
            // GONE; true shows it.
            if (!vmAmountEnabledGet) {
                vmAmountEnabledVisibleVISIBLEGONE = View.GONE;
            } else {
                vmAmountEnabledVisibleVISIBLEGONE = View.VISIBLE;
            }
        } else {
            // 0 equals View.VISIBLE, but the value is used only when mask 0xc2 matches, which
            // never happens on this branch.
            vmAmountEnabledVisibleVISIBLEGONE = 0;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.MutableLiveData vmReferenceText;
                if (viewModel != null) {
                    vmReferenceText = viewModel.referenceText;
                } else {
                    vmReferenceText = null;
                }
                // LiveData registered under id 2 is observed through the lifecycle owner, so live
                // updates need setLifecycleOwner() to have been given one.
                updateLiveDataRegistration(2, vmReferenceText);

                if (vmReferenceText != null) {
                    // The cast expects the LiveData to hold a String. getValue() is null before
                    // any value is set, and null is then written to the field.
                    vmReferenceTextGetValue = (String) vmReferenceText.getValue();
                } else {
                    vmReferenceTextGetValue = null;
                }
        } else {
            vmReferenceTextGetValue = null;
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData vmAmountText;
                if (viewModel != null) {
                    vmAmountText = viewModel.amountText;
                } else {
                    vmAmountText = null;
                }
                updateLiveDataRegistration(3, vmAmountText);

                if (vmAmountText != null) {
                    vmAmountTextGetValue = (String) vmAmountText.getValue();
                } else {
                    vmAmountTextGetValue = null;
                }
        } else {
            vmAmountTextGetValue = null;
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.lifecycle.LiveData vmSubmitEnabled;
                if (viewModel != null) {
                    vmSubmitEnabled = viewModel.submitEnabled;
                } else {
                    vmSubmitEnabled = null;
                }
                updateLiveDataRegistration(4, vmSubmitEnabled);

                if (vmSubmitEnabled != null) {
                    vmSubmitEnabledGetValue = (Boolean) vmSubmitEnabled.getValue();
                }

                // safeUnbox turns a null Boolean into false, whether it comes from a missing view
                // model, a missing LiveData or an unset value, so the button stays disabled until
                // true arrives.
                boxingvmSubmitEnabledGetValueInvmSubmitEnabled = safeUnbox(vmSubmitEnabledGetValue);
        } else {
            boxingvmSubmitEnabledGetValueInvmSubmitEnabled = false;
        }
    } else {
        // Every setter mask below is a subset of 0xde, so none of them runs on this branch, and
        // these defaults only satisfy definite assignment.
        vmReferenceTextGetValue = null;
        vmAmountTextGetValue = null;
        boxingvmSubmitEnabledGetValueInvmSubmitEnabled = false;
        vmAmountEnabledVisibleVISIBLEGONE = 0;
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
            BindingAdapters.setText(accountReferenceInput, vmReferenceTextGetValue);
    }
    // 0x80 is only set by a full rebind, so the listeners are attached once
    if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.setTextChangedListener(accountReferenceInput, referenceListener);
            BindingAdapters.setTextChangedListener(amountInput, amountListener);
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
            submitButton.setEnabled(boxingvmSubmitEnabledGetValueInvmSubmitEnabled);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
            // The amountEnabled flag sets the visibility of the include's progress view, not of
            // amountInput.
            progressOverlay.progress.setVisibility(vmAmountEnabledVisibleVISIBLEGONE);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
            BindingAdapters.setText(amountInput, vmAmountTextGetValue);
    }
    // The include always gets its executeBindingsOn() call, whatever bits were set.
    executeBindingsOn(progressOverlay);
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressOverlay.setLifecycleOwner(lifecycleOwner);
  }
}
