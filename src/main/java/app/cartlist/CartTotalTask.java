/*
 * Publishes the current cart total to a CartListViewModel, as a coroutine body that runs to its
 * end without suspending. invoke makes a fresh instance with create and runs invokeSuspend with
 * Unit.
 */
package app.cartlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the cart's total.
 */
public final class CartTotalTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CartListViewModel this$0;

    public CartTotalTask(CartListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CartTotalTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CartTotalTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // currentTotal chooses between the grand total and the cart total, so this posts the same
        // value refresh would. The value is boxed as a Long for the Object-typed holder.
        this.this$0.mutableTotal.postValue(Long.valueOf(this.this$0.currentTotal()));
        return Unit.INSTANCE;
    }
}
