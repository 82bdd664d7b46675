/*
 * Binds the transaction-detail screen: it maps forty-one view slots plus the root, but binds data
 * only to the timestamp text, which it takes from the view model's vmTransaction LiveData.
 * executeBindings registers that LiveData under id 0. A LiveData update comes back through
 * onFieldChange case 0, sets bit 0x1 and schedules a pass that reads getValue and the timestamp
 * again. invalidateAll sets bit 0x4 instead. The mask 0x7 makes either bit lead to
 * DateBindingAdapters.bindTimestamp being called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.DateBindingAdapters;
import app.transactions.TransactionDetailViewModel;

import cards.longevity.data.model.Transaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TransactionDetailBinding extends TransactionDetailBindingBase {

    /**
     * Slot 0 is the root and slot 1 has no entry in this table; slots 2 to 41 come from these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cards.longevity.business.R.id.toolbar, 2);
        // This id comes from a library's R class rather than the app's; slot 3 receives whatever
        // view carries that id.
        sViewsWithIds.put(com.sumsub.sns.R.id.layout, 3);
        sViewsWithIds.put(cards.longevity.business.R.id.constraintLayout2, 4);
        sViewsWithIds.put(cards.longevity.business.R.id.benefLabelView, 5);
        sViewsWithIds.put(cards.longevity.business.R.id.barrierView, 6);
        sViewsWithIds.put(cards.longevity.business.R.id.benefView, 7);
        sViewsWithIds.put(cards.longevity.business.R.id.sortCodeLabelView, 8);
        sViewsWithIds.put(cards.longevity.business.R.id.sorCodeView, 9);
        sViewsWithIds.put(cards.longevity.business.R.id.accountDetailLabelView, 10);
        sViewsWithIds.put(cards.longevity.business.R.id.accountDetailsView, 11);
        sViewsWithIds.put(cards.longevity.business.R.id.emailLabelView, 12);
        sViewsWithIds.put(cards.longevity.business.R.id.emailView, 13);
        sViewsWithIds.put(cards.longevity.business.R.id.usernameLabelView, 14);
        sViewsWithIds.put(cards.longevity.business.R.id.usernameView, 15);
        sViewsWithIds.put(cards.longevity.business.R.id.statusLabelView, 16);
        sViewsWithIds.put(cards.longevity.business.R.id.statusView, 17);
        sViewsWithIds.put(cards.longevity.business.R.id.debitCreditLabelView, 18);
        sViewsWithIds.put(cards.longevity.business.R.id.debitCreditView, 19);
        sViewsWithIds.put(cards.longevity.business.R.id.referenceLabelView, 20);
        sViewsWithIds.put(cards.longevity.business.R.id.referenceView, 21);
        sViewsWithIds.put(cards.longevity.business.R.id.typeLabelView, 22);
        sViewsWithIds.put(cards.longevity.business.R.id.typeView, 23);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionIdLabelView, 24);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionIdView, 25);
        sViewsWithIds.put(cards.longevity.business.R.id.commissionLabelView, 26);
        sViewsWithIds.put(cards.longevity.business.R.id.commissionView, 27);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionDetailsView, 28);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionTypeView, 29);
        sViewsWithIds.put(cards.longevity.business.R.id.detailInfoLayout, 30);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionImage, 31);
        sViewsWithIds.put(cards.longevity.business.R.id.transactionAmountView, 32);
        sViewsWithIds.put(cards.longevity.business.R.id.nameView, 33);
        sViewsWithIds.put(cards.longevity.business.R.id.statementButton, 34);
        sViewsWithIds.put(cards.longevity.business.R.id.repeatPaymentButton, 35);
        sViewsWithIds.put(cards.longevity.business.R.id.activateRepeatPaymentContainer, 36);
        sViewsWithIds.put(cards.longevity.business.R.id.redeemIcon, 37);
        sViewsWithIds.put(cards.longevity.business.R.id.paymentDetailView, 38);
        sViewsWithIds.put(cards.longevity.business.R.id.monthIntervalView, 39);
        sViewsWithIds.put(cards.longevity.business.R.id.repeatPaymentActive, 40);
        sViewsWithIds.put(cards.longevity.business.R.id.toggleRepeatPayment, 41);
    }
    // dirty flag: 0x1 transaction changed, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TransactionDetailBinding(View root) {
        // 42 slots: the root plus 41 views.
        this(root, mapBindings(null, root, 42, null, sViewsWithIds));
    }
    private TransactionDetailBinding(View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Moving a
        // single cast binds the wrong view to a field or throws ClassCastException when the view
        // types differ.
        super(null, root,
                (TextView) bindings[10],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[36],
                (TextView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[19],
                (ConstraintLayout) bindings[30],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (AppCompatSpinner) bindings[39],
                (TextView) bindings[33],
                (TextView) bindings[21],
                (TextView) bindings[40],
                (MaterialButton) bindings[35],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (MaterialButton) bindings[34],
                (TextView) bindings[17],
                (TextView) bindings[1],
                (SwitchMaterial) bindings[41],
                (MaterialToolbar) bindings[2],
                (TextView) bindings[32],
                (TextView) bindings[25],
                (ImageView) bindings[31],
                (TextView) bindings[29],
                (TextView) bindings[23],
                (TextView) bindings[14],
                (TextView) bindings[15]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Besides the root, timestampView is the only view whose tag is cleared, and it is also
        // the only view this class writes to.
        this.timestampView.setTag(null);
        root.setTag(cards.longevity.business.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside the 0x7 mask, so a full invalidation reads the transaction
                // again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only tracked field is the vmTransaction LiveData registered under id 0 in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelVmTransaction((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVmTransaction(androidx.lifecycle.MutableLiveData ViewModelVmTransaction, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is inside 0x7, so each LiveData update rewrites the timestamp.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Transaction viewModelVmTransactionGetValue = null;
        TransactionDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData viewModelVmTransaction = null;
        String viewModelVmTransactionGetValueGetTimestamp = null;

        // Example: after a LiveData update the flags are 0x1, and 0x1 & 0x7 = 0x1, so the value is
        // read. After invalidateAll they are 0x4, which also passes the check.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.vmTransaction
                    viewModelVmTransaction = viewModel != null ? viewModel.vmTransaction : null;
                    // Registers the current LiveData under id 0, so updates to it return here
                    // through onFieldChange. If the view model changes, the LiveData it now holds
                    // is the one registered.
                    updateLiveDataRegistration(0, viewModelVmTransaction);

                    // read the current value of viewModel.vmTransaction
                    viewModelVmTransactionGetValue = viewModelVmTransaction != null ? (Transaction) viewModelVmTransaction.getValue() : null;

                    // A null view model, LiveData or value leaves the timestamp null, and
                    // bindTimestamp is still called with that null.
                    if (viewModelVmTransactionGetValue != null) {
                        // read the transaction's timestamp
                        viewModelVmTransactionGetValueGetTimestamp = viewModelVmTransactionGetValue.getTimestamp();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called only when one of the 0x7 bits was set, the same condition under which the
            // timestamp was read.
            DateBindingAdapters.bindTimestamp(this.timestampView, viewModelVmTransactionGetValueGetTimestamp, null);
        }
    }
}
