/*
 * Coroutine body that removes the entry for one key: it calls clearKey on the merchant DAO with no
 * transaction around the call, then yields Unit.
 */
package app.data.repository;

import common.Results;
import stdlib.Unit;

public final class CacheStoreCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final String $key;
    public final MerchantRepository this$0;

    public CacheStoreCoroutine(MerchantRepository merchantRepository, String str, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        this.$key = str;
        super(2, continuation);
    }

    /**
     * create copies the key and the repository into a new instance for the given continuation.
     * invoke uses that instance and runs the body at once, so each invoke clears the key again.
     */
    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new CacheStoreCoroutine(this.this$0, this.$key, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheStoreCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        this.this$0.userDao.clearKey(this.$key);
        return Unit.INSTANCE;
    }
}
