package app.api

/**
 * A coupon applied at checkout. [type] is "amount" ([value] cents off) or "percentage" ([value]
 * percent off, capped at [maxDiscount] cents when that is positive); [amount] is the order amount
 * the coupon needs.
 */
data class Coupon(
    val id: String? = null,
    val amount: Long = 0L,
    val type: String? = null,
    val value: Long = 0L,
    val maxDiscount: Long = 0L
)
