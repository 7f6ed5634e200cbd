/*
 * Publishes a snapshot of the cart's lines to a CartListViewModel, as a coroutine body that never
 * suspends. invoke builds a fresh instance through create and runs invokeSuspend with Unit. The
 * body copies the price calculator's items into a new ArrayList and posts it to mutableItems.
 */
package app.cartlist;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the cart's lines.
 */
public final class CartItemTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CartListViewModel this$0;

    public CartItemTask(CartListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CartItemTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CartItemTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Observers get the copy, not the calculator's own list, so later changes to that list do
        // not show in it. postValue lets this run off the main thread.
        this.this$0.mutableItems.postValue(new ArrayList(this.this$0.checkoutManager.priceCalculator.items));
        return Unit.INSTANCE;
    }
}
