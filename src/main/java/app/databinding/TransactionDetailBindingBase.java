/*
 * Holds every view of the transaction detail screen. These are labels and values for account
 * details, beneficiary, commission, email, name, reference, sort code, status, timestamp, amount,
 * id, type and username, plus the repeat-payment controls, a statement button and a toolbar. It
 * also holds an assignable TransactionDetailViewModel. A subclass passes all thirty views
 * positionally, and the constructor stores each in a final field before registering one observed
 * local field with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transactions.TransactionDetailViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Fields and parameters are listed in case-sensitive alphabetical order by name, so a new view
 * belongs at its sorted position in both lists.
 */
public abstract class TransactionDetailBindingBase extends ViewDataBinding {
    public final TextView accountDetailLabelView;
    public final TextView accountDetailsView;
    public final ConstraintLayout activateRepeatPaymentContainer;
    public final TextView benefLabelView;
    public final TextView benefView;
    public final TextView commissionLabelView;
    public final TextView commissionView;
    public final TextView debitCreditView;
    public final ConstraintLayout detailInfoLayout;
    public final TextView emailLabelView;
    public final TextView emailView;
    /**
     * The month interval is a spinner; its entries and selection listener are set outside this
     * class.
     */
    public final AppCompatSpinner monthIntervalView;
    public final TextView nameView;
    public final TextView referenceView;
    public final TextView repeatPaymentActive;
    /**
     * The repeat-payment controls are a TextView, a button, a switch and a container, held as
     * separate fields with no link made between them here.
     */
    public final MaterialButton repeatPaymentButton;
    public final TextView sorCodeView;
    public final TextView sortCodeLabelView;
    public final MaterialButton statementButton;
    public final TextView statusView;
    public final TextView timestampView;
    public final SwitchMaterial toggleRepeatPayment;
    /**
     * The toolbar is part of this binding, so a screen using it can reach it without a separate
     * lookup.
     */
    public final MaterialToolbar toolbar;
    public final TextView transactionAmountView;
    public final TextView transactionIdView;
    public final ImageView transactionImage;
    public final TextView transactionTypeView;
    public final TextView typeView;
    public final TextView usernameLabelView;
    public final TextView usernameView;
    /**
     * Assigning this field does not call invalidateAll, so views do not refresh just because it
     * changed.
     */
    public TransactionDetailViewModel viewModel;

    /**
     * Twenty-two of the thirty parameters are TextViews, so a swapped pair of neighbouring
     * arguments still compiles and shows data in the wrong place; check any edit against the field
     * list.
     */
    protected TransactionDetailBindingBase(Object component, View root,
            TextView accountDetailLabelView,
            TextView accountDetailsView,
            ConstraintLayout activateRepeatPaymentContainer,
            TextView benefLabelView,
            TextView benefView,
            TextView commissionLabelView,
            TextView commissionView,
            TextView debitCreditView,
            ConstraintLayout detailInfoLayout,
            TextView emailLabelView,
            TextView emailView,
            AppCompatSpinner monthIntervalView,
            TextView nameView,
            TextView referenceView,
            TextView repeatPaymentActive,
            MaterialButton repeatPaymentButton,
            TextView sorCodeView,
            TextView sortCodeLabelView,
            MaterialButton statementButton,
            TextView statusView,
            TextView timestampView,
            SwitchMaterial toggleRepeatPayment,
            MaterialToolbar toolbar,
            TextView transactionAmountView,
            TextView transactionIdView,
            ImageView transactionImage,
            TextView transactionTypeView,
            TextView typeView,
            TextView usernameLabelView,
            TextView usernameView) {
        // One observed local field is registered, the same count as on the account settings
        // binding.
        super(component, root, 1);
        this.accountDetailLabelView = accountDetailLabelView;
        this.accountDetailsView = accountDetailsView;
        this.activateRepeatPaymentContainer = activateRepeatPaymentContainer;
        this.benefLabelView = benefLabelView;
        this.benefView = benefView;
        this.commissionLabelView = commissionLabelView;
        this.commissionView = commissionView;
        this.debitCreditView = debitCreditView;
        this.detailInfoLayout = detailInfoLayout;
        this.emailLabelView = emailLabelView;
        this.emailView = emailView;
        this.monthIntervalView = monthIntervalView;
        this.nameView = nameView;
        this.referenceView = referenceView;
        this.repeatPaymentActive = repeatPaymentActive;
        this.repeatPaymentButton = repeatPaymentButton;
        this.sorCodeView = sorCodeView;
        this.sortCodeLabelView = sortCodeLabelView;
        this.statementButton = statementButton;
        this.statusView = statusView;
        this.timestampView = timestampView;
        this.toggleRepeatPayment = toggleRepeatPayment;
        this.toolbar = toolbar;
        this.transactionAmountView = transactionAmountView;
        this.transactionIdView = transactionIdView;
        this.transactionImage = transactionImage;
        this.transactionTypeView = transactionTypeView;
        this.typeView = typeView;
        this.usernameLabelView = usernameLabelView;
        this.usernameView = usernameView;
    }
}
