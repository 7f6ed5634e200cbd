package app.checkout

import app.api.OrderSummary

/** A delivery address made the checkout's, with its delivery estimate (fee and time). */
class AddressUpdateRequest(@JvmField val summary: OrderSummary)
