package app.cart;

import base.NoOpValue;
import config.ConfigLookup;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;
import support.ResultKt;

/**
 * Calls ConfigLookup.load with the view model's location. The body has no suspension point, so
 * invokeSuspend completes in one call.
 */
public final class ViewModelRefreshCoroutine extends SuspendLambda implements Function2 {
    public final CartViewModel viewModel;

    public ViewModelRefreshCoroutine(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewModelRefreshCoroutine viewModelRefreshCoroutine = (ViewModelRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        NoOpValue noOpValue = NoOpValue.INSTANCE;
        // Runs the body at once and returns NoOpValue.INSTANCE, whatever the body returned.
        viewModelRefreshCoroutine.invokeSuspend(noOpValue);
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConfigLookup.load(this.viewModel.location);
        return NoOpValue.INSTANCE;
    }
}
