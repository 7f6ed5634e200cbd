/*
 * Coroutine-style body bound to a HomeViewModel. invoke uses create to build a new CartLoader for
 * the given continuation and then runs invokeSuspend. invokeSuspend passes its argument to
 * O1.j_2.l0 and returns whatever the view model's cartRepository.loadCart() yields.
 */
package app.checkout.handlers;

public final class CartLoader extends c4.h_2 implements i4.p_2 {
    public final HomeViewModel this$0;

    public CartLoader(HomeViewModel homeViewModel, a4.f_2 continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final a4.f_2 create(Object obj, a4.f_2 continuation) {
        return new CartLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CartLoader) create((s4.A_2) obj, (a4.f_2) obj2)).invokeSuspend(W3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b4.a coroutineSingletons = b4.a.COROUTINE_SUSPENDED;
        O1.j_2.l0(obj);
        return this.this$0.cartRepository.loadCart();
    }
}
