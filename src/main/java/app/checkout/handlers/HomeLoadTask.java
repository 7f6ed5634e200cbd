/*
 * Publishes the shop's order types to a HomeViewModel, from a coroutine body that never suspends.
 * invoke makes a fresh instance and runs invokeSuspend with Unit. The body posts loading true and
 * reads getAvailableOrderTypes only when hasSettings is true. It then posts that list, or an empty
 * one, and finally posts loading false.
 */
package app.checkout.handlers;

import app.checkout.CheckoutManager;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the order types the shop offers (none before settings are loaded), with loading set
 * around it.
 */
public final class HomeLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeViewModel this$0;

    public HomeLoadTask(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeLoadTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeLoadTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeViewModel viewModel = this.this$0;
        viewModel.mutableLoading.postValue(Boolean.TRUE);
        CheckoutManager checkoutManager = viewModel.checkoutManager;
        ArrayList orderTypes = checkoutManager.hasSettings() ? checkoutManager.getAvailableOrderTypes() : null;
        // Observers of orders never get null. A null list from getAvailableOrderTypes and missing
        // settings both become a new empty list.
        viewModel.mutableOrders.postValue(orderTypes != null ? orderTypes : new ArrayList());
        viewModel.mutableLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
