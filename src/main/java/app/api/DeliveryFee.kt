package app.api

/** A delivery fee: [type] "value" is a fixed amount, "percent" a share of the subtotal. */
data class DeliveryFee(val type: String? = null, val value: Number? = null)
