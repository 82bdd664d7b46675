/*
 * A zero-argument callback bound to a stolen-card report fragment, where the kind fixed at
 * construction decides what each call to invoke returns or does. The two factory kinds only read
 * the fragment's field. The dialog kind needs the fragment to be attached to a context.
 */
package app.torvatix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import cards.longevity.business.R;
import cards.longevity.ui.menu.cards.reportcard.stolencard.ReportStolenCardFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import actions.DismissAction;

import dialogs.ClickAction;

public final class ReportTorvaTixAction implements Function0 {

    public final int kind;
    /**
     * The dialog branch calls requireContext on this fragment, which throws IllegalStateException
     * if the fragment is not attached.
     */
    public final ReportStolenCardFragment fragment;

    public ReportTorvaTixAction(ReportStolenCardFragment reportTorvaTixFragment, int kind) {
        this.kind = kind;
        this.fragment = reportTorvaTixFragment;
    }

    // Kinds 0 and 1 supply the fragment's view model factory, any other kind shows the success dialog.
    @Override
    public final Object invoke() {
        ReportStolenCardFragment reportTorvaTixFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The factory is returned as it stands, so a caller gets null if the fragment's
                // field has not been set yet.
                ViewModelProvider.Factory factory = reportTorvaTixFragment.viewModelFactory;
                if (factory != null) {
                    return factory;
                }
                return null;
            }
            case 1: {
                ViewModelProvider.Factory factory = reportTorvaTixFragment.viewModelFactory;
                if (factory != null) {
                    return factory;
                }
                return null;
            }
            default: {
                Context requireContext = reportTorvaTixFragment.requireContext();
                String string = reportTorvaTixFragment.getString(R.string.lbl_report_card_change_address_process_initiated);
                DismissAction dismissAction = new DismissAction(27);
                // Because the dialog is not cancelable, back presses and touches outside it do not
                // close it, leaving the OK button as the way to dismiss it.
                Dialog create = new AlertDialog.Builder(requireContext).setTitle(requireContext.getString(R.string.lbl_success)).setMessage(string).setPositiveButton(requireContext.getString(R.string.btn_ok), new ClickAction(5, dismissAction)).setCancelable(false).create();
                if (!create.isShowing()) {
                    create.show();
                }
                // The dialog branch returns Unit because this function always returns an Object,
                // even when there is no result.
                return Unit.INSTANCE;
            }
        }
    }
}
