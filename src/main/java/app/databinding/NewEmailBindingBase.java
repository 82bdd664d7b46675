/*
 * Holds the new email form's continue button, its custom input layout and edit text, and the
 * progress overlay binding, with an assignable view model typed as BaseViewModel. The constructor
 * registers two observed local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;
import cards.longevity.ui.views.CustomTextInputLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class NewEmailBindingBase extends ViewDataBinding {
    public final MaterialButton continueButton;
    /**
     * The input layout and its edit text are separate fields, so each is reached directly without
     * looking one up from the other.
     */
    public final CustomTextInputLayout emailInputLayout;
    public final TextInputEditText emailView;
    public final ProgressOverlayBinding progressOverlay;
    /**
     * Assigning this field does not invalidate the binding here.
     */
    public BaseViewModel viewModel;

    protected NewEmailBindingBase(Object component, View root, MaterialButton continueButton,
            CustomTextInputLayout emailInputLayout, TextInputEditText emailView, ProgressOverlayBinding progressOverlay) {
        super(component, root, 2);
        this.continueButton = continueButton;
        this.emailInputLayout = emailInputLayout;
        this.emailView = emailView;
        this.progressOverlay = progressOverlay;
    }
}
