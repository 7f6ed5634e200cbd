/*
 * Reads the grand total from a HomeViewModel's checkout manager, as a coroutine body whose result
 * is a value. invoke casts its untyped arguments, builds a new instance and runs invokeSuspend
 * once with Unit. Nothing in the body suspends.
 */
package app.checkout.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that returns the checkout manager's calculateGrandTotal result as a Long. Each
 * create call makes a new instance bound to the same view model.
 */
public final class GrandTotalReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel this$0;

    public GrandTotalReader(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GrandTotalReader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        return ((GrandTotalReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unlike FetchTotalTask, this does not check hasSettings first. It always asks
        // calculateGrandTotal, whatever state the settings are in.
        return new Long(this.this$0.checkoutManager.calculateGrandTotal());
    }
}
