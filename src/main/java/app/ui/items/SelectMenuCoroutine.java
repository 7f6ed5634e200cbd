/*
 * Runs selectMenu for one view model and menu as a suspending block for a coroutine launcher.
 * invoke builds a fresh instance through create, so each launch starts at label 0. invokeSuspend
 * is a two-state machine. The first run calls selectMenu, and if that suspends, the resumed call
 * finishes in the second state.
 */
package app.ui.items;

import app.api.MenuItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The picker's choice (MenuClickListener), in the view model's scope: selectMenu. */
public final class SelectMenuCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ItemListViewModel viewModel;
    public final MenuItem menu;
    private int label;

    public SelectMenuCoroutine(ItemListViewModel viewModel, MenuItem menu, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.menu = menu;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SelectMenuCoroutine(this.viewModel, this.menu, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SelectMenuCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // label is set before the call, so a resume after suspension lands in case 1
                // instead of calling selectMenu again.
                this.label = 1;
                if (ItemListLoaderKt.selectMenu(this.viewModel, this.menu, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failure from selectMenu is rethrown here; otherwise the block
                // completes with Unit.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Only labels 0 and 1 are ever set, so any other value means the coroutine was
                // driven out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
