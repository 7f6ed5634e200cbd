/*
 * A coroutine body that publishes the price calculator's current items list to the view model's
 * cartItems LiveData, which countLabel is switch-mapped from. It does not suspend, and it runs
 * once for each launch.
 */
package app.cart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PublishCartItems extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CartViewModel this$0;

    public PublishCartItems(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new app.cart.PublishCartItems(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PublishCartItems) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CartViewModel cartViewModel = this.this$0;
        // postValue delivers the list on the main thread, whichever dispatcher the coroutine
        // happens to run on.
        cartViewModel.cartItems.postValue(cartViewModel.priceCalculator.items);
        return Unit.INSTANCE;
    }
}
