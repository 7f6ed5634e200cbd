/*
 * A coroutine body that returns the repository's settings object. It does no work of its own, and
 * it suspends only if getSettings does.
 */
package app.cart;

import app.api.AppSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSettingsSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super AppSettings>, Object> {
    public final CartViewModel this$0;

    public LoadSettingsSuspend(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new app.cart.LoadSettingsSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super AppSettings> continuation) {
        return ((LoadSettingsSuspend) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, throwOnFailure rethrows it before the
        // repository is called.
        ResultKt.throwOnFailure(obj);
        return this.this$0.repository.getSettings();
    }
}
