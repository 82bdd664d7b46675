/*
 * An RxJava Action that switches on kind to pick one of three view-model end hooks, casting target
 * to the type that kind expects.
 */
package actions;

import app.kyb.onboarding.CompanyDocumentsViewModel;
import cvv.CvvViewModel;
import io.reactivex.rxjava3.functions.Action;
import kyc.KycViewModel;

/** The end of a request, run after success or error; the kind picks the screen's view model. */
public final class ActionRunnable implements Action {
    /**
     * Held untyped, so run must cast it according to kind.
     */
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((CvvViewModel) target).onTerminate();
                return;
            case 18:
                ((CompanyDocumentsViewModel) target).onUploadEnd();
                return;
            case 20:
                ((KycViewModel) target).onFetchEnd();
                return;
            // Any other kind throws, and a target whose type does not match its kind fails with
            // ClassCastException, so both must be paired correctly at construction.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
