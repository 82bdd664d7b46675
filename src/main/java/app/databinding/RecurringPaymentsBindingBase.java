/*
 * Holds the recurring payments screen's noReccuringPayments text view, progress overlay binding
 * and list, plus an assignable BaseViewModel. The constructor registers two observed local fields
 * with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BaseViewModel;

public abstract class RecurringPaymentsBindingBase extends ViewDataBinding {
    public final TextView noReccuringPayments;
    public final ProgressOverlayBinding progressOverlay;
    /**
     * No adapter or layout manager is attached here; whoever uses the binding must supply them
     * before the list shows anything.
     */
    public final RecyclerView recurringView;
    public BaseViewModel viewModel;

    protected RecurringPaymentsBindingBase(Object component, View root, TextView noReccuringPayments,
                                           ProgressOverlayBinding progressOverlay, RecyclerView recurringView) {
        super(component, root, 2);
        this.noReccuringPayments = noReccuringPayments;
        this.progressOverlay = progressOverlay;
        this.recurringView = recurringView;
    }
}
