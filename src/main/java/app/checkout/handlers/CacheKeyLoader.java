package app.checkout.handlers;

import app.analytics.AnalyticsTracker;

/**
 * Coroutine body that asks the view model's analytics tracker for a cache value, using the expiry
 * hours and timestamp captured at construction.
 */
public final class CacheKeyLoader extends c4.h_2 implements i4.p_2 {
    public final int $expiryHours;
    public final long $now;
    public final HomeViewModel this$0;

    public CacheKeyLoader(HomeViewModel this$0, int i, long j, a4.f_2 continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$expiryHours = i;
        this.$now = j;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        // A new instance carries the same captured values, so every run uses the arguments given
        // when the first one was built.
        int i = this.$expiryHours;
        long j = this.$now;
        return new CacheKeyLoader(this.this$0, i, j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheKeyLoader) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        AnalyticsTracker analyticsTracker = this.this$0.analyticsTracker;
        int i = this.$expiryHours;
        return new Long(analyticsTracker.getCacheValue(i, new Long(this.$now)));
    }
}
