/*
 * Posts a snapshot of the cart's lines to a HomeViewModel's feed, from a coroutine body that never
 * suspends. invoke builds a fresh instance through create and runs invokeSuspend with Unit.
 */
package app.checkout.handlers;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the cart's lines as the home feed.
 */
public final class HomeFeedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeViewModel this$0;

    public HomeFeedTask(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeFeedTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HomeFeedTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeViewModel viewModel = this.this$0;
        // This is the same snapshot that loadPromotions posts, taken from the view model's own
        // priceCalculator. onCartItemsChanged later replaces it with the items that a cart change
        // reports.
        viewModel.mutableFeed.postValue(new ArrayList(viewModel.priceCalculator.items));
        return Unit.INSTANCE;
    }
}
