/*
 * Coroutine body that asks the owning HomeViewModel's analyticsTracker for a cache value and
 * returns it boxed as a Long. The value is computed from the expiry hours and the timestamp
 * captured when the loader was built. The coroutine machinery calls invoke, which uses create to
 * build a fresh instance with the same captured values and the given continuation, then runs
 * invokeSuspend. The body never suspends, so the result comes back directly.
 */
package app.checkout.handlers;

import app.analytics.AnalyticsTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheKeyLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $expiryHours;
    public final long $now;
    public final HomeViewModel this$0;

    public CacheKeyLoader(HomeViewModel this$0, int i, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$expiryHours = i;
        this.$now = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.$expiryHours;
        long j = this.$now;
        return new CacheKeyLoader(this.this$0, i, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheKeyLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the tracker is called.
        ResultKt.throwOnFailure(obj);
        AnalyticsTracker analyticsTracker = this.this$0.analyticsTracker;
        int i = this.$expiryHours;
        return new Long(analyticsTracker.getCacheValue(i, new Long(this.$now)));
    }
}
