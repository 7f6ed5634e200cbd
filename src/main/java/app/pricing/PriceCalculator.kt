/*
 * Keeps the cart's lines in memory and in shared preferences as Gson JSON, and computes subtotal
 * and tax in cents. The constructor is private, so instances come through holder; init restores
 * the saved lines. Every change goes through saveItems, which stores the lines and then tells
 * listeners, with a snapshot of the listener list taken under a lock.
 */
package app.pricing

import android.content.Context
import api.CartLine
import app.api.ItemDetails
import app.cart.CartListener
import app.checkout.CheckoutStatus
import app.checkout.PriceListener
import app.util.PriceFormatter
import app.util.SingletonHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.AppLogger
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The cart's lines and the sums over them; one per process (holder). The cart is kept on the
 * device, so it survives a restart.
 */
class PriceCalculator private constructor(@JvmField val context: Context) {
    /** The lines as last saved on the device. */
    @JvmField
    val entries = ArrayList<CartLine>()

    /** The cart's current lines. */
    @JvmField
    val items = ArrayList<CartLine>()

    /**
     * Guarded by its own lock, since listeners may be added or removed from other threads.
     */
    private val listeners = ArrayList<CartListener>()

    init {
        // Saved and current lines start the same; an unreadable or missing cart starts both empty.
        entries.addAll(loadSaved())
        items.addAll(entries)
    }

    fun addListener(listener: CartListener) {
        synchronized(listeners) {
            // A listener added twice is kept once, so it is notified once per change.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: CartListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun removeCartListener(listener: CartListener) = removeListener(listener)

    /** How many of the item (by uuid) the cart holds. */
    fun quantityOf(uuid: String?): Int = items.filter { it.uuid == uuid }.sumOf { it.quantity }

    /**
     * Puts one of the item in the cart (a new line at its price in cents, with its tax rates, or
     * one more on its line), saves the cart and returns its item count.
     */
    fun add(item: ItemDetails): Int {
        // A new line starts at quantity 0, so the increment below makes it 1; its tax rate is the
        // sum of the item's rates, with null rates as 0, so 5.0 and 3.0 give 8.0.
        val line = items.firstOrNull { it.uuid == item.uuid }
            ?: CartLine(item.uuid, item.name, 0, PriceFormatter.toMinorUnits(item.price), item.taxRates.orEmpty().sumOf { it.rate ?: 0.0 })
                .also { items.add(it) }
        line.quantity++
        saveItems(items)
        // The total quantity across all lines, not just this item's.
        return items.sumOf { it.quantity }
    }

    /** Sum of unit price times quantity over the cart's lines, in cents. */
    fun calculateSubtotal(): Long = items.sumOf { it.price * it.quantity }

    /** The cart's total before checkout adds fees, tax or discounts, in cents. */
    fun getTotal(): Long = calculateSubtotal()

    /**
     * Tax in cents on what the customer pays for: the subtotal less [discounts], plus the
     * [serviceFee] and [deliveryFee], at the lines' tax rates weighted by their amounts.
     */
    fun calculateTax(discounts: Long, serviceFee: Long, deliveryFee: Long): Long {
        // For example, one line at 1000 cents times 2 at rate 8.0 gives an item tax of 160.
        val subtotal = calculateSubtotal()
        // An empty or zero-priced cart has no tax and would otherwise divide by zero.
        if (subtotal <= 0L) return 0L
        val itemTax = items.fold(BigDecimal.ZERO) { sum, line ->
            sum + BigDecimal.valueOf(line.price * line.quantity).multiply(BigDecimal.valueOf(line.taxRate))
        }.divide(BigDecimal(100))
        // Discounts cannot push the item part below zero; with a 200 discount, a 100 service fee
        // and a 300 delivery fee, 2000 becomes 2200.
        val taxable = (subtotal - discounts).coerceAtLeast(0L) + serviceFee + deliveryFee
        // Item tax scaled by taxable over subtotal, rounded half up to whole cents: 160 times 2200
        // over 2000 gives 176.
        return itemTax.multiply(BigDecimal.valueOf(taxable))
            .divide(BigDecimal.valueOf(subtotal), 0, RoundingMode.HALF_UP).toLong()
    }

    /**
     * Saves [lines] as the cart on the device and tells the listeners. Passing [items] itself
     * (after changing it) is the usual call.
     */
    fun saveItems(lines: List<CartLine>) {
        // Copied first so that the stored lists do not follow later changes to the caller's list.
        val copy = ArrayList(lines)
        // When lines is items itself, clearing it would empty what is being saved, so it is left
        // as is.
        if (lines !== items) {
            items.clear()
            items.addAll(copy)
        }
        entries.clear()
        entries.addAll(copy)
        // apply writes in the background; listeners are notified without waiting for the write.
        prefs().edit().putString(KEY_ITEMS, Gson().toJson(copy)).apply()
        notifyListeners()
    }

    private fun notifyListeners() {
        // One status for all listeners, computed after the lines are updated.
        val status = CheckoutStatus(calculateSubtotal(), items.sumOf { it.quantity })
        // Notifying a snapshot lets a listener add or remove listeners from its callback.
        val current = synchronized(listeners) { ArrayList(listeners) }
        for (listener in current) {
            // Each listener gets its own copy of the lines.
            listener.onCartItemsChanged(ArrayList(items))
            if (listener is PriceListener) listener.onPriceChanged(status)
        }
    }

    private fun loadSaved(): List<CartLine> {
        // No saved cart yet means an empty cart.
        val json = prefs().getString(KEY_ITEMS, null) ?: return emptyList()
        return try {
            // A stored JSON null also yields an empty cart.
            Gson().fromJson<List<CartLine>>(json, object : TypeToken<List<CartLine>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            AppLogger.error(e, "saved cart unreadable")
            // Unreadable data is logged and the cart starts empty; the bad value stays stored
            // until the next save.
            emptyList()
        }
    }

    private fun prefs() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "cart"
        private const val KEY_ITEMS = "cart_items"

        @JvmField
        val holder = SingletonHolder(::PriceCalculator)

        /** A tip or price typed as text, such as "15" or "2.5"; 0.0 when it is not a number. */
        @JvmStatic
        fun parseAmount(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

        @JvmStatic
        fun toDecimal(value: Double): BigDecimal = BigDecimal.valueOf(value)

        /** [percent] percent of [amount] cents, rounded half up to whole cents. */
        @JvmStatic
        fun percentOf(percent: BigDecimal, amount: Long): Long =
            percent.multiply(BigDecimal.valueOf(amount)).divide(BigDecimal(100), 0, RoundingMode.HALF_UP).toLong()
    }
}
