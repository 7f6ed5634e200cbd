/*
 * Coroutine body that looks up one record by its uuid through findByUuid on the
 * BillingRepository's DAO. It has no transaction and no suspension point.
 */
package app.data.repository;

import common.Results;
import stdlib.Unit;

public final class FetchByUuidCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final String $uuid;
    public final BillingRepository this$0;

    public FetchByUuidCoroutine(BillingRepository billingRepository, String str, coroutines.Continuation continuation) {
        this.this$0 = billingRepository;
        this.$uuid = str;
        super(2, continuation);
    }

    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new FetchByUuidCoroutine(this.this$0, this.$uuid, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchByUuidCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // The lookup result is returned as the coroutine's value, so a caller awaiting this body
        // receives it directly. A failed Result passed in is thrown above, before the lookup runs.
        return this.this$0.dao.findByUuid(this.$uuid);
    }
}
