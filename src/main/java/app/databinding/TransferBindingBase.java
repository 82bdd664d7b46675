/*
 * Base of a generated data binding for a transfer form. It holds the reference and amount inputs,
 * the balance text, the submit button, an included progress overlay, and the TransferViewModel
 * those views feed. Text edits arrive through _internalCallbackOnChange, which reads the current
 * text of one input and forwards it to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import transfers.TransferViewModel;

public abstract class TransferBindingBase extends ViewDataBinding implements OnTextChangedListener.Listener {
    public final TextInputEditText accountReferenceInput;
    public final TextView balanceView;
    public final MaterialButton submitButton;
    public final ProgressOverlayBinding progressOverlay;
    public final TextInputEditText amountInput;
    public TransferViewModel viewModel;

    protected TransferBindingBase(Object component, View root, TextInputEditText accountReferenceInput, TextView balanceView,
                                  MaterialButton submitButton, ProgressOverlayBinding progressOverlay, TextInputEditText amountInput) {
        super(component, root, 5);
        this.accountReferenceInput = accountReferenceInput;
        this.balanceView = balanceView;
        this.submitButton = submitButton;
        this.progressOverlay = progressOverlay;
        this.amountInput = amountInput;
    }

    @Override
    public final void _internalCallbackOnChange(int sourceId) {
        // Edits made before viewModel is assigned are dropped, not queued.
        if (viewModel == null) return;
        if (sourceId == 0) viewModel.onReferenceChanged(String.valueOf(accountReferenceInput.getText()));
        else viewModel.onAmountChanged(String.valueOf(amountInput.getText()));
    }
}
