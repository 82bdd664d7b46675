package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The default item callback: it ignores the item. */
public final class CallbackSwitch implements Function1<Object, Unit> {
    public final int kind;

    public CallbackSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object item) {
        return Unit.INSTANCE;
    }
}
