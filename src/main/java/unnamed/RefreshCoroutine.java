/*
 * Coroutine body that reattaches the view model's getSource LiveData to its mediator with a status
 * callback of tag 3, which posts success(value) for each emitted value, just as tag 2 does. create
 * makes a new instance bound to the same view model per start, invoke runs create then
 * invokeSuspend, and the body finishes in one step without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReactiveViewModel viewModel;

    public RefreshCoroutine(ReactiveViewModel reactiveViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactiveViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReactiveViewModel reactiveViewModel = this.viewModel;
        RefreshCoroutine refreshCoroutine = new RefreshCoroutine(reactiveViewModel, continuation);
        return refreshCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no source is added in that case.
        ResultKt.throwOnFailure(obj);
        MediatorLiveData mediator = (MediatorLiveData) this.viewModel.liveData;
        LiveData source = this.viewModel.getSource();
        LoadStatusCallback loadStatusCallback = new LoadStatusCallback(this.viewModel, 3);
        mediator.addSource(source, new ValueObserver(0, loadStatusCallback));
        return Unit.INSTANCE;
    }
}
