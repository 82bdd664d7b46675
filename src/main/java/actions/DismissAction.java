package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The default action of a dialog button or a wizard step: nothing beyond the dismissal itself. */
public final class DismissAction implements Function0<Unit> {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
