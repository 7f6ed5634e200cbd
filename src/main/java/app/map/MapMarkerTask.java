/*
 * Runs as a coroutine body that posts the map's marker list into MapViewModel.mutableMarkers.
 * create binds a fresh instance to the same view model, invoke builds one and runs it at once, and
 * invokeSuspend does the work without ever suspending.
 */
package app.map;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the map's markers. The app has no marker source of its own yet, so the list starts
 * empty.
 */
public final class MapMarkerTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The view model whose mutableMarkers receives the list; the factory must have set that field
     * before this runs.
     */
    public final MapViewModel this$0;

    public MapMarkerTask(MapViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapMarkerTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MapMarkerTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, before anything is posted.
        ResultKt.throwOnFailure(obj);
        // Every run posts a new empty list, so observers always see an empty marker set; postValue
        // lets this run off the main thread.
        this.this$0.mutableMarkers.postValue(new ArrayList());
        return Unit.INSTANCE;
    }
}
