/*
 * Declares a single callback for code that must react when the cart's item list changes.
 */
package app.cart

/** Told when the cart's items change. */
interface CartListener {
    fun onCartItemsChanged(cartItems: ArrayList<*>)
}
