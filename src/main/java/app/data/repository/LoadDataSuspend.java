/*
 * Coroutine body for a liveData builder, run as a state machine on label. The first pass
 * initializes the repository and emits one Boolean. If emit suspends, the runtime later resumes
 * invokeSuspend with label 1, which only checks for failure and finishes.
 */
package app.data.repository;

import androidx.lifecycle.LiveDataScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * liveData block that opens the repository's stored data and emits whether it is there (true once
 * the app's preferences could be opened).
 */
public final class LoadDataSuspend extends SuspendLambda implements Function2<LiveDataScope<Boolean>, Continuation<? super Unit>, Object> {
    public final AppRepository repository;
    private Object L$0;
    private int label;

    public LoadDataSuspend(AppRepository appRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = appRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LoadDataSuspend block = new LoadDataSuspend(this.repository, continuation);
        // L$0 carries the LiveDataScope from create to the first invokeSuspend pass.
        block.L$0 = obj;
        return block;
    }

    @Override
    public final Object invoke(LiveDataScope<Boolean> scope, Continuation<? super Unit> continuation) {
        return ((LoadDataSuspend) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                LiveDataScope<Boolean> scope = (LiveDataScope<Boolean>) this.L$0;
                // initialize runs before the check, so preferences reflects the state after it.
                this.repository.initialize();
                // label is set before emit, so a resume after suspension enters case 1 and neither
                // initializes nor emits again.
                this.label = 1;
                if (scope.emit(Boolean.valueOf(this.repository.preferences != null), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Any other label means invokeSuspend ran without create and invoke setting it up.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
