/*
 * A suspend block of arity 2 that asks the ItemsViewModel's repository for tags and returns that
 * result as the block's value.
 */
package app.ui.items;

import async.Resumable;
import functions.TwoArgFunction;
import lang.NoOpValue;
import scope.TaskScope;
import support.ResultChecks;
import suspension.SuspendMarker;
import tasks.SuspendBlock;

public final class LoadTagsCoroutine extends SuspendBlock implements TwoArgFunction {
    public final ItemsViewModel viewModel;

    public LoadTagsCoroutine(ItemsViewModel itemsViewModel, Resumable continuation) {
        super(2, continuation);
        this.viewModel = itemsViewModel;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new LoadTagsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTagsCoroutine) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(NoOpValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailure(p);
        return this.viewModel.repository.loadTags();
    }
}
