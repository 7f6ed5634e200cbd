package app.menu

import app.api.OrderType

/** The delivery or service fee of one order type; null when it has none. */
class OrderTypeRate(val orderType: OrderType?, val fee: Long?)
