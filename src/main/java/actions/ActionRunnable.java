package actions;

import io.reactivex.rxjava3.functions.Action;

/** The end of a request, run after success or error; the kind picks the screen's view model. */
public final class ActionRunnable implements Action {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
