package app.common

import com.braronia.app.core.models.FullOrder

/** Whether a text holds something other than blanks. */
fun hasValue(text: String?): Boolean = !text.isNullOrBlank()

/** Whether an amount is set and above zero. */
fun isPositive(amount: Long?): Boolean = amount != null && amount > 0

/** The number the shop calls the order by (null when the order has none). */
fun orderDisplayNumber(order: FullOrder): String? = order.displayNumber
