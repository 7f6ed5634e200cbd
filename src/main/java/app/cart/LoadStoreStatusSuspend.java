/*
 * Reads the store status from a CartViewModel's session as a one-shot coroutine body. A caller
 * runs it through invoke, which builds a fresh instance with create and at once runs invokeSuspend
 * with Unit as the resume value. The body returns whatever getStoreStatus gives back.
 */
package app.cart;

import app.checkout.StoreStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that returns the store status from the view model's checkout manager. It has no
 * suspension point, so invokeSuspend returns the value on the first resume and never returns
 * COROUTINE_SUSPENDED.
 */
public final class LoadStoreStatusSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super StoreStatus>, Object> {
    /**
     * The view model whose session field is read. Every instance made by create shares this same
     * reference.
     */
    public final CartViewModel this$0;

    public LoadStoreStatusSuspend(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new app.cart.LoadStoreStatusSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super StoreStatus> continuation) {
        // Unit is passed only to start the body. It is not a failure result, so throwOnFailure
        // lets it through.
        return ((LoadStoreStatusSuspend) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the session is read.
        ResultKt.throwOnFailure(obj);
        return this.this$0.session.getStoreStatus();
    }
}
