/*
 * Coroutine body that, when launched in the view model's scope, attaches the view model's source
 * LiveData to its mediator so that each later source value is posted as a success state. create
 * builds a fresh instance bound to the same view model for each start, invoke chains create and
 * invokeSuspend, and invokeSuspend does all its work in one step without suspending.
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

public final class InitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReactiveViewModel viewModel;

    public InitialLoadCoroutine(ReactiveViewModel reactiveViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactiveViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReactiveViewModel reactiveViewModel = this.viewModel;
        InitialLoadCoroutine initialLoadCoroutine = new InitialLoadCoroutine(reactiveViewModel, continuation);
        return initialLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InitialLoadCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any source is
        // attached.
        ResultKt.throwOnFailure(obj);
        MediatorLiveData mediator = (MediatorLiveData) this.viewModel.liveData;
        LiveData source = this.viewModel.getSource();
        // Tag 2 makes the callback post success(value) for each value the source emits.
        LoadStatusCallback loadStatusCallback = new LoadStatusCallback(this.viewModel, 2);
        mediator.addSource(source, new ValueObserver(0, loadStatusCallback));
        return Unit.INSTANCE;
    }
}
