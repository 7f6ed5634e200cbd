package app.cart;

import androidx.lifecycle.LiveDataScope;
import com.braronia.app.core.models.User;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * liveData block for the signed-in user: hands the user to the checkout session (payment methods
 * depend on it) and emits it for the screen. A null user signs the session out.
 */
public final class UserCoroutine extends SuspendLambda implements Function2<LiveDataScope<User>, Continuation<? super Unit>, Object> {
    public final CartViewModel viewModel;
    public final User user;
    private Object L$0;
    private int label;

    public UserCoroutine(CartViewModel cartViewModel, User user, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        UserCoroutine block = new UserCoroutine(this.viewModel, this.user, continuation);
        block.L$0 = obj;
        return block;
    }

    @Override
    public final Object invoke(LiveDataScope<User> scope, Continuation<? super Unit> continuation) {
        return ((UserCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                LiveDataScope<User> scope = (LiveDataScope<User>) this.L$0;
                this.viewModel.session.setUser(this.user);
                this.label = 1;
                if (scope.emit(this.user, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
