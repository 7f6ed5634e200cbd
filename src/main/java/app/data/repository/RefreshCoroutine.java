/*
 * Coroutine body that calls refresh on the MerchantRepository's api and returns its result as the
 * coroutine's value. A failed Result handed to invokeSuspend is thrown first.
 */
package app.data.repository;

import common.Results;
import stdlib.Unit;

public final class RefreshCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final MerchantRepository this$0;

    public RefreshCoroutine(MerchantRepository merchantRepository, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        super(2, continuation);
    }

    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        // create captures only the repository, so every instance made through invoke runs the same
        // refresh call with no arguments.
        return new RefreshCoroutine(this.this$0, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        return this.this$0.api.refresh();
    }
}
