/*
 * View model whose shown work happens at teardown: onCleared detaches it from its CheckoutManager
 * and PriceCalculator. The cart-items callback only rejects a null list.
 */
package app.checkout.handlers;

import android.app.Application;

import java.util.ArrayList;

import app.cart.CartListener;
import app.pricing.PriceCalculator;
import app.checkout.CheckoutManager;
import base.CheckoutListener;

public final class CartViewModel extends CheckoutListener implements CartListener {
    public CheckoutManager checkoutManager;
    public PriceCalculator priceCalculator;

    @Override
    public final void onCartItemsChanged(ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "cartItems");
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Both fields must be set before onCleared runs, because each removal dereferences them.
        // If either removal were dropped, that object would keep a reference to this cleared view
        // model.
        this.checkoutManager.removeListener(this);
        this.priceCalculator.removeCartListener(this);
    }

    public CartViewModel(Application application) {
        super(application);
    }
}
