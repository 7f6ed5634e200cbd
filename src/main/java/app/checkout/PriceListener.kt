/*
 * Adds a price-change callback on top of CartListener's callbacks; it receives the cart totals as
 * a CheckoutStatus.
 */
package app.checkout

import app.cart.CartListener

/** Told when the cart's items or its prices change. */
interface PriceListener : CartListener {
    fun onPriceChanged(status: CheckoutStatus)
}
