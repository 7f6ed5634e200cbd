package app.data.repository;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Suspend lambda that returns whatever the DAO's findByUuid gives for one uuid, so the lookup runs
 * inside the calling coroutine.
 */
public final class FetchByUuidCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $uuid;
    public final BillingRepository this$0;

    public FetchByUuidCoroutine(BillingRepository billingRepository, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$uuid = str;
    }

    @Override // internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchByUuidCoroutine(this.this$0, this.$uuid, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchByUuidCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown instead of running the lookup.
        ResultKt.throwOnFailure(obj);
        return this.this$0.dao.findByUuid(this.$uuid);
    }
}
