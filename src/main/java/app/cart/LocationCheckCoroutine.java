/*
 * Posts whether the view model's state flow currently holds Boolean.TRUE while no location is set.
 * It is launched with a fresh MutableLiveData, and invoke runs the body straight away, discards
 * its result and returns Unit.
 */
package app.cart;

import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.models.Location;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class LocationCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CartViewModel viewModel;
    public final Location location;
    public final MutableLiveData liveData;

    public LocationCheckCoroutine(CartViewModel cartViewModel, Location location, MutableLiveData liveData, Continuation continuation) {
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
        Unit unit = Unit.INSTANCE;
        locationCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // areEqual compares against Boolean.TRUE, so a null or false flow value posts false
        // whatever the location; only TRUE with a null location posts true. The flow is read once,
        // so later changes to it do not reach this live data.
        this.liveData.postValue(Boolean.valueOf(Intrinsics.areEqual(this.viewModel.stateFlow.getValue(), Boolean.TRUE) && this.location == null));
        return Unit.INSTANCE;
    }
}
