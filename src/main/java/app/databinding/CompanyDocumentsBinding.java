/*
 * Wraps only the company documents layout's root view and carries an assignable
 * CompanyDocumentsViewModel.
 */
package app.databinding;

import android.view.View;

import app.kyb.onboarding.CompanyDocumentsViewModel;
import databinding.PlainBinding;

public final class CompanyDocumentsBinding extends PlainBinding {
    public CompanyDocumentsViewModel documentsViewModel;

    public CompanyDocumentsBinding(View root) {
        super(root);
    }
}
