/*
 * Runs as a coroutine body that posts the payment methods to the PayMethodViewModel's paging
 * LiveData. Each run is a fresh instance made by create, and invoke starts it. The list comes from
 * the checkout manager when it has settings. Otherwise the list is empty.
 */
package app.report;

import androidx.paging.PagingData;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import payment.PaymentMethod;

/** Publishes the payment methods the checkout offers for the chosen order type. */
public final class PayMethodLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The view model whose fields this task writes; the factory must have set them first.
     */
    public final PayMethodViewModel this$0;

    public PayMethodLoadTask(PayMethodViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, bound to the same view model.
        return new PayMethodLoadTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PayMethodLoadTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure handed in on resumption, so an error never passes silently.
        ResultKt.throwOnFailure(obj);
        // Before the checkout settings have loaded no method is known.
        PayMethodViewModel viewModel = this.this$0;
        // postValue lets this run off the main thread. PagingData.from wraps the whole list as one
        // static page.
        viewModel.mutablePayMethodPages.postValue(PagingData.from(viewModel.checkoutManager.hasSettings() ? viewModel.checkoutManager.getPaymentMethodsForOrder() : new ArrayList<PaymentMethod>()));
        return Unit.INSTANCE;
    }
}
