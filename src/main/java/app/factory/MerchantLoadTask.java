/*
 * Runs as a coroutine body. create builds a fresh task around the same view model and entries for
 * each continuation, and invoke starts it through invokeSuspend. The body never suspends, so it
 * finishes in one call and returns Unit.
 */
package app.factory;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the cart lines the task was given (the price calculator's saved entries) as the
 * view model's items, with loading set around it.
 */
public final class MerchantLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MerchantViewModel this$0;
    public final ArrayList entries;

    public MerchantLoadTask(MerchantViewModel viewModel, ArrayList entries, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.entries = entries;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MerchantLoadTask(this.this$0, this.entries, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MerchantLoadTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown here, before any value is posted.
        ResultKt.throwOnFailure(obj);
        MerchantViewModel viewModel = this.this$0;
        viewModel.mutableLoading.postValue(Boolean.TRUE);
        // One copy serves both rawItems and mutableItems, so the two LiveData hold the same list,
        // and later changes to entries do not reach it.
        ArrayList lines = new ArrayList(this.entries);
        viewModel.rawItems.postValue(lines);
        viewModel.mutableItems.postValue(lines);
        viewModel.mutableLoading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
