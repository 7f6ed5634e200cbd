package app.cart;

import kotlin.Unit;
import com.braronia.app.main.MainActivity;
import kotlin.jvm.functions.Function0;
import app.ui.items.TrackingIntentFactory;

/**
 * Does nothing and returns Unit.INSTANCE. Usable wherever a Function0 is required but no
 * action is wanted.
 */
public final class MainActivityNoOp implements Function0 {
    @Override
    public final Object invoke() {
        TrackingIntentFactory companion = MainActivity.Companion;
        return Unit.INSTANCE;
    }
}
