/*
 * Adds up the quantity of every CartLine in a list and posts the sum to a MutableLiveData. invoke
 * creates a fresh copy sharing the same list and live data, runs the body at once and returns
 * Unit; the body never suspends.
 */
package app.cart;

import androidx.lifecycle.MutableLiveData;

import api.CartLine;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ItemQuantitySumCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final MutableLiveData liveData;

    public ItemQuantitySumCoroutine(ArrayList arrayList, MutableLiveData liveData, Continuation continuation) {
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
        Unit unit = Unit.INSTANCE;
        itemQuantitySumCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = this.items;
        int total = 0;
        // A null list still posts 0 rather than skipping the post, so observers get a value either
        // way. Example: quantities 2, 3 and 1 post 6.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                total += ((CartLine) it.next()).quantity;
            }
        }
        // postValue hands the value to the main thread, so observers may see it after this method
        // returns; the sum is a plain int and wraps on overflow.
        this.liveData.postValue(new Integer(total));
        return Unit.INSTANCE;
    }
}
