/*
 * A coroutine block that sets an UploadViewModel's progress to 0. It has no suspension point, so
 * invokeSuspend runs straight through once and needs no label.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the starting progress: nothing is uploading yet, so 0 percent.
 */
public final class UploadProgressTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UploadViewModel this$0;

    public UploadProgressTask(UploadViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadProgressTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UploadProgressTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // postValue hands the value to the main thread, so this works on any dispatcher. Observers
        // see 0 shortly afterwards, not at once.
        this.this$0.mutableProgress.postValue(Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
