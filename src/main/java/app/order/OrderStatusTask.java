/*
 * Runs as a coroutine body that posts the current checkout order into OrderViewModel's fields.
 * create binds a fresh instance to the same view model and invoke runs it at once; invokeSuspend
 * reads CheckoutManager once and never suspends. Every mutable field and checkoutManager must be
 * set before it runs. Loading is posted on first and off last, and the error is cleared just
 * before the end, so observers see one loading cycle per run.
 */
package app.order;

import app.checkout.CheckoutManager;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the order as checkout holds it now. Status and total need the checkout settings;
 * before they are loaded the status is null and the total is the cart's own.
 */
public final class OrderStatusTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OrderViewModel this$0;

    public OrderStatusTask(OrderViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrderStatusTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OrderStatusTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before loading is posted.
        ResultKt.throwOnFailure(obj);
        OrderViewModel viewModel = this.this$0;
        CheckoutManager checkoutManager = viewModel.checkoutManager;
        viewModel.mutableLoading.postValue(Boolean.TRUE);
        // Decides both the status and which total is posted.
        boolean loaded = checkoutManager.hasSettings();
        viewModel.mutableOrder.postValue(checkoutManager.getSelectedOrderType());
        viewModel.mutableStatus.postValue(loaded ? checkoutManager.getStoreStatus() : null);
        // A copy, so observers never share the calculator's live list.
        viewModel.mutableItems.postValue(new ArrayList(checkoutManager.priceCalculator.items));
        // With settings loaded the checkout's grand total is posted, otherwise the cart subtotal;
        // for example, two lines of 500 cents each give 1000 before settings load.
        viewModel.mutableTotal.postValue(Long.valueOf(loaded ? checkoutManager.calculateGrandTotal() : checkoutManager.priceCalculator.getTotal()));
        viewModel.mutableAddress.postValue(checkoutManager.address);
        viewModel.mutablePayment.postValue(checkoutManager.getSelectedPaymentMethod());
        viewModel.mutableError.postValue(null);
        viewModel.mutableLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
