/*
 * Runs the search as a coroutine body: it calls SearchViewModel.findMatches and posts the list to
 * mutableResults. Each start is a fresh instance: create binds it to the same view model, and
 * invoke runs it.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the matches for the current query.
 */
public final class SearchResultTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The view model whose query is read and whose results are written.
     */
    public final SearchViewModel this$0;

    public SearchResultTask(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchResultTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SearchResultTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The matches reflect the query and cart contents at the moment this runs.
        this.this$0.mutableResults.postValue(this.this$0.findMatches());
        return Unit.INSTANCE;
    }
}
