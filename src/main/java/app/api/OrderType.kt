/*
 * Holds one order type's settings as plain mutable properties: its id and name, whether it is
 * chosen and available, its amount limits, and flags for tax, service fee, dine-in, delivery,
 * scheduling and coupons.
 */
package app.api

/** A way to receive an order (delivery, pickup, dine-in), as the checkout settings list them. */
class OrderType(var name: String) {
    /**
     * The no-argument constructor gives an empty name, so a type can be built first and filled in
     * afterwards.
     */
    constructor() : this("")

    var id: String? = null

    /** Whether this type is the current choice; kept in step by CheckoutManager. */
    var selected: Boolean = false

    var isAvailable: Boolean = true
    var availabilityMessage: String? = null

    /** Order amount limits in whole units; null means none. */
    var minAmount: Number? = null
    var maxAmount: Number? = null

    var isTaxable: Boolean = true
    var hasServiceFee: Boolean = true
    var isDineIn: Boolean = false
    var isDelivery: Boolean = false
    var isSchedulable: Boolean = false
    var allowsCoupons: Boolean = true
}
