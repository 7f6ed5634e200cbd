package com.braronia.app.core.models

import app.api.OrderSettings
import app.api.OrderType
import app.api.ServicesFee
import app.api.SpecialInstructions
import app.api.Tips

/** A location's checkout settings, as the shop backend returns them. */
data class CheckoutSettings(
    val locationId: String? = null,
    val menuId: String? = null,
    val useSmsVerification: Boolean? = null,
    val scheduleOrders: Boolean? = null,
    val scheduleOrdersRequired: Boolean? = null,
    val useCoupons: Boolean? = null,
    val storeOpen: Boolean? = null,
    val hideMenu: Boolean? = null,
    val closingMsg: String? = null,
    val cloverPakmsPaymentKey: String? = null,
    val orderTypes: ArrayList<OrderType>? = null,
    val tips: Tips? = null,
    val servicesFee: ServicesFee? = null,
    val specialInstructions: SpecialInstructions? = null,
    val paymentMethods: PaymentMethods? = null,
    val deliveryAreas: DeliveryAreas? = null,
    val openingStatus: OpeningStatus? = null,
    /** The menu these settings are for, with its order rules (CheckoutManager.orderSettings). */
    val menu: OrderSettings? = null
) {
    /** Each method is switched on by the value "on". */
    data class PaymentMethods(
        val creditCard: String? = null,
        val cashDelivery: String? = null,
        val cashPickup: String? = null
    )

    /** Fees and minimum order of the delivery area, in whole units; [selectedFee] is the checked address's zone fee. */
    data class DeliveryAreas(
        var selectedFee: Number? = null,
        val defaultFee: Number? = null,
        val minimumOrder: Number? = null
    )

    /**
     * Whether the store is open ([status] "open") and when it can take orders. [scheduledDay] and
     * [scheduledTime] hold the customer's chosen slot.
     */
    data class OpeningStatus(
        var scheduledDay: String? = null,
        var scheduledTime: String? = null,
        val deliveryTimes: Collection<Any?>? = null,
        val pickupTimes: Collection<Any?>? = null,
        val status: String? = null,
        val allowsScheduling: Boolean? = null,
        val nextOpeningTime: String? = null
    )
}
