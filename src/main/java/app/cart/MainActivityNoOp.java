package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing and returns Unit.INSTANCE. Usable wherever a Function0 is required but no
 * action is wanted.
 */
public final class MainActivityNoOp implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
