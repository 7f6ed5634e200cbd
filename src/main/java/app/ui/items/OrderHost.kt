/*
 * Gives an order list adapter its screen's view model.
 */
package app.ui.items

import base.CheckoutListener

/** The screen an OrderAdapter lists orders for; its view model opens a tapped order. */
interface OrderHost {
    fun getViewModel(): CheckoutListener
}
