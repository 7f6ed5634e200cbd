package app.checkout.handlers;

/**
 * Coroutine body that returns computeServiceFee's result as it is. The sibling readers wrap their
 * value in a new Long; this one does not.
 */
public final class CacheCountReader extends c4.h_2 implements i4.p_2 {
    public final HomeViewModel this$0;

    public CacheCountReader(HomeViewModel homeViewModel, a4.f_2 continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new CacheCountReader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheCountReader) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        return this.this$0.checkoutManager.computeServiceFee();
    }
}
