/*
 * A two-step suspend block driven by label: it first runs viewModel.onResult with the success body
 * on the IO dispatcher, then runs RefreshCoroutine on the main dispatcher, and finishes. Each call
 * to invoke builds a fresh instance through create, so every run starts at label 0.
 */
package unnamed;

import com.braronia.app.core.data.fetch.ApiResponse;
import com.braronia.app.core.data.fetch.SuccessResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.InterruptibleKt;

/**
 * Handles a successful fetch: saves the body through onResult on the IO dispatcher, then
 * re-attaches the local source on the main thread (RefreshCoroutine), so the saved value is posted
 * as success.
 */
public final class SuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ReactiveViewModel viewModel;
    public final ApiResponse response;

    public SuccessCoroutine(ReactiveViewModel reactiveViewModel, ApiResponse apiResponse, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactiveViewModel;
        this.response = apiResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // obj is ignored; the copy keeps viewModel and response and starts at label 0.
        return new SuccessCoroutine(this.viewModel, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SuccessCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was started with a failure.
                ResultKt.throwOnFailure(obj);
                final ReactiveViewModel viewModel = this.viewModel;
                // The response must be a SuccessResponse, or the cast throws.
                final Object body = ((SuccessResponse) this.response).body;
                // Set before suspending, so a resume continues at case 1 instead of repeating
                // onResult.
                this.label = 1;
                // onResult is a blocking call; runInterruptible lets cancellation interrupt its
                // thread.
                if (InterruptibleKt.runInterruptible(Dispatchers.getIO(), () -> {
                    viewModel.onResult(body);
                    return Unit.INSTANCE;
                }, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // When onResult threw, the failure is rethrown here, so the refresh never runs.
                ResultKt.throwOnFailure(obj);
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Set before the main-thread step so its resume lands on case 2 and returns.
        this.label = 2;
        if (BuildersKt.withContext(Dispatchers.getMain(), new RefreshCoroutine(this.viewModel, null), this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
