package app.cart;

import androidx.lifecycle.W_2;

import api.CartLine;

import java.util.ArrayList;
import java.util.Iterator;

import base.NoOpValue;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;
import support.ResultKt;

/**
 * Sums CartLine.quantity over the items and posts the total to liveData.
 */
public final class ItemQuantitySumCoroutine extends SuspendLambda implements Function2 {
    public final ArrayList items;
    public final W_2 liveData;

    public ItemQuantitySumCoroutine(ArrayList arrayList, W_2 liveData, Continuation continuation) {
        super(2, continuation);
        this.items = arrayList;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemQuantitySumCoroutine(this.items, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemQuantitySumCoroutine itemQuantitySumCoroutine = (ItemQuantitySumCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        NoOpValue noOpValue = NoOpValue.INSTANCE;
        itemQuantitySumCoroutine.invokeSuspend(noOpValue);
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = this.items;
        int total = 0;
        // A null list posts 0, the same as an empty one. Example: quantities 2, 1 and 3 post 6.
        // The int sum wraps on overflow.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                total += ((CartLine) it.next()).quantity;
            }
        }
        this.liveData.i(new Integer(total));
        return NoOpValue.INSTANCE;
    }
}
