package app.util

import utils.formatPrice

/** Price labels for amounts in cents. */
object PriceFormatter {
    /** A cents amount as a price label (1250 -> "$12.50"); a missing amount shows nothing. */
    @JvmStatic
    fun format(cents: Long?): String = cents?.formatPrice() ?: ""

    /** A price in currency units as cents (12.5 -> 1250); a missing price is 0. */
    @JvmStatic
    fun toMinorUnits(price: Double?): Long = if (price == null) 0L else Math.round(price * 100)
}
