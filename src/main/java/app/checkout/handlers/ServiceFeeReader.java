/*
 * Runs checkoutManager.computeServiceFee on the HomeViewModel it was built with, as a coroutine
 * body. invoke casts its two arguments to a CoroutineScope and a Continuation, makes a fresh
 * instance through create and calls invokeSuspend straight away. The body never suspends, so the
 * fee is the coroutine's result at once.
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
 * Coroutine body that returns computeServiceFee's result as it is. The sibling readers wrap their
 * value in a new Long; this one does not.
 */
public final class ServiceFeeReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel this$0;

    public ServiceFeeReader(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceFeeReader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceFeeReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before the fee is read.
        ResultKt.throwOnFailure(obj);
        return this.this$0.checkoutManager.computeServiceFee();
    }
}
