package unnamed;

import O1.j_2;

import W3.n_2;

import i4.p_2;

import s4.A_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Attaches the source to the mediator with LoadStatusCallback tag 2, so every source value is
 * posted as success with no fetch decision. It never suspends.
 */
public final class InitialLoadCoroutine extends c4.h_2 implements p_2 {
    public final ReactiveViewModel viewModel;

    public InitialLoadCoroutine(ReactiveViewModel reactiveViewModel, a4.f_2 continuation) {
        super(2, continuation);
        this.viewModel = reactiveViewModel;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        ReactiveViewModel reactiveViewModel = this.viewModel;
        InitialLoadCoroutine initialLoadCoroutine = new InitialLoadCoroutine(reactiveViewModel, continuation);
        return initialLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once.
        return ((InitialLoadCoroutine) create((A_2) obj, (a4.f_2) continuation)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a suspended = b4.a.COROUTINE_SUSPENDED;
        j_2.l0(obj);
        MediatorLiveData mediator = (MediatorLiveData) this.viewModel.liveData;
        LiveData source = this.viewModel.getSource();
        LoadStatusCallback loadStatusCallback = new LoadStatusCallback(this.viewModel, 2);
        mediator.addSource(source, new ValueObserver(0, loadStatusCallback));
        return n_2.a;
    }
}
