package app.pricing

import android.content.Context
import app.cart.CartListener
import app.util.SingletonHolder

/** The cart's items and the sums over them; one per process (holder). */
class PriceCalculator private constructor(@JvmField val context: Context) {
    @JvmField
    val entries = ArrayList<Any>()

    @JvmField
    val items = ArrayList<Any>()

    private val listeners = ArrayList<CartListener>()

    fun addListener(listener: CartListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CartListener) {
        listeners.remove(listener)
    }

    fun removeCartListener(listener: CartListener) = removeListener(listener)

    companion object {
        @JvmField
        val holder = SingletonHolder(::PriceCalculator)
    }
}
