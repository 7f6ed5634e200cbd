/*
 * Sorts a snapshot of the given locations and posts it to a MediatorLiveData, written as a
 * coroutine body. create binds the captured fields to a new continuation, invoke starts that
 * instance, and invokeSuspend does all the work in one step and returns Unit.
 */
package address;

import androidx.lifecycle.MediatorLiveData;

import app.data.repository.AddressEditViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.SortComparator;

/**
 * Posts the locations as the screen's cards, nearest first (those without a distance last). A
 * null list posts an empty one. It never suspends.
 */
public final class LocationCardsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediatorLiveData mediator;
    public final AddressEditViewModel viewModel;
    public final List locations;

    public LocationCardsCoroutine(MediatorLiveData mediator, AddressEditViewModel viewModel, List locations, Continuation continuation) {
        // Arity 2: the body takes a receiver and a continuation.
        super(2, continuation);
        this.mediator = mediator;
        this.viewModel = viewModel;
        this.locations = locations;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationCardsCoroutine(this.mediator, this.viewModel, this.locations, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The fresh instance runs at once, with Unit as the resume value.
        return ((LocationCardsCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // Sorting a copy leaves the caller's list in its own order.
        ArrayList cards = this.locations == null ? new ArrayList() : new ArrayList(this.locations);
        Collections.sort(cards, new SortComparator(7));
        // postValue may be called from any thread; observers get the list later on the main
        // thread.
        this.mediator.postValue(cards);
        return Unit.INSTANCE;
    }
}
