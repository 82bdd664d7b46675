/*
 * Holds the CVV screen's PIN entry field, submit button and progress overlay binding, plus a
 * CvvViewModel that can be assigned later. The constructor registers three observed local fields
 * with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cards.longevity.ui.views.PinEntryEditText;
import cvv.CvvViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class BaseCvvBinding extends ViewDataBinding {
    public final PinEntryEditText pinEntryView;
    public final MaterialButton submitButton;
    public final ProgressOverlayBinding progressOverlay;
    /**
     * Assigning this field does not trigger invalidation.
     */
    public CvvViewModel viewModel;

    protected BaseCvvBinding(Object component, View root, PinEntryEditText pinEntryView, MaterialButton submitButton,
            ProgressOverlayBinding progressOverlay) {
        super(component, root, 3);
        this.pinEntryView = pinEntryView;
        this.submitButton = submitButton;
        this.progressOverlay = progressOverlay;
    }
}
