/*
 * A coroutine body that looks up a cart line by name among the price calculator's items. It reads
 * the calculator's items list directly and never suspends, so it finishes within one call.
 */
package app.cart;

import api.CartLine;
import app.pricing.PriceCalculator;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FindItemByName extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super CartLine>, Object> {
    public final CartViewModel this$0;
    public final String $name;

    public FindItemByName(CartViewModel cartViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cartViewModel;
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new app.cart.FindItemByName(this.this$0, this.$name, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super CartLine> continuation) {
        // invoke builds a fresh copy through create before running it, so each invocation has its
        // own state.
        return ((FindItemByName) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the only item with the given name, or null if none or several match.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PriceCalculator priceCalculator = this.this$0.priceCalculator;
        String str = this.$name;
        Object obj2 = null;
        // A null name skips the scan and returns null.
        if (str != null) {
            Iterator it = priceCalculator.items.iterator();
            boolean z = false;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    // Intrinsics.areEqual is a null-safe equals, so a line with a null name can be
                    // compared without failing.
                    if (Intrinsics.areEqual(str, ((CartLine) next).name)) {
                        // z records that one match has been found. For names ["a", "b", "a"] and a
                        // search for "a", index 0 sets obj2 and z, and index 2 finds z already
                        // true, resets obj2 and stops.
                        if (z) {
                            obj2 = null;
                            break;
                        }
                        obj2 = next;
                        z = true;
                    }
                } else {
                    // At the end of the list, z false means nothing matched, so the result is
                    // null.
                    if (!z) {
                        obj2 = null;
                    }
                    break;
                }
            }
            return (CartLine) obj2;
        }
        return obj2;
    }
}
