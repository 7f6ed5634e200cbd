/*
 * Resets the PayMethodViewModel's submit state by posting null to it. The body runs once per
 * instance: create binds a new instance to the same view model, and invoke starts it.
 */
package app.report;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the submit state: nothing is being sent yet, so there is none.
 */
public final class PayMethodStatusTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The view model whose mutableSubmitState this task writes.
     */
    public final PayMethodViewModel this$0;

    public PayMethodStatusTask(PayMethodViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PayMethodStatusTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PayMethodStatusTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Null means no submission is in flight. postValue makes this safe from any thread.
        this.this$0.mutableSubmitState.postValue(null);
        return Unit.INSTANCE;
    }
}
