/*
 * Forwards every value the LiveData delivers, unchanged, to the stored function; the function's
 * return value is discarded.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a LiveData emits to a function (kind 0, the only one in use). */
public final class ValueObserver implements Observer {
    public final int kind;
    public final Function1 function;

    public ValueObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
