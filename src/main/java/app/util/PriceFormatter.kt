package app.util

import utils.formatPrice

/** Price labels for amounts in cents. */
object PriceFormatter {
    /** A cents amount as a price label (1250 -> "$12.50"); a missing amount shows nothing. */
    @JvmStatic
    fun format(cents: Long?): String = cents?.formatPrice() ?: ""
}
