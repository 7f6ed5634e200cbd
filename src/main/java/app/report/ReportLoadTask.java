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
public final class ReportLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ReportViewModel this$0;

    public ReportLoadTask(ReportViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportLoadTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ReportLoadTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Before the checkout settings have loaded no method is known.
        ReportViewModel viewModel = this.this$0;
        viewModel.mutableReports.postValue(PagingData.from(viewModel.checkoutManager.hasSettings() ? viewModel.checkoutManager.getPaymentMethodsForOrder() : new ArrayList<PaymentMethod>()));
        return Unit.INSTANCE;
    }
}
