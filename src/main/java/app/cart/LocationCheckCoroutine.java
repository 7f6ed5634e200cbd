package app.cart;

import androidx.lifecycle.W_2;

import com.braronia.app.core.models.Location;

import base.NoOpValue;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import internal.Intrinsics;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;
import support.ResultKt;

/**
 * Posts whether the flow holds TRUE while no location was given.
 */
public final class LocationCheckCoroutine extends SuspendLambda implements Function2 {
    public final CartViewModel viewModel;
    public final Location location;
    public final W_2 liveData;

    public LocationCheckCoroutine(CartViewModel cartViewModel, Location location, W_2 liveData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
        this.location = location;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationCheckCoroutine(this.viewModel, this.location, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationCheckCoroutine locationCheckCoroutine = (LocationCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        NoOpValue noOpValue = NoOpValue.INSTANCE;
        locationCheckCoroutine.invokeSuspend(noOpValue);
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Posts true only when stateFlow currently holds Boolean.TRUE and location is null. A
        // false or null flow value, or any location, posts false.
        this.liveData.i(Boolean.valueOf(Intrinsics.areEqual(this.viewModel.stateFlow.d(), Boolean.TRUE) && this.location == null));
        return NoOpValue.INSTANCE;
    }
}
