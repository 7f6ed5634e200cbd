package app.menu

import app.api.OrderType

/** A screen that hosts the order-type list (OrderTypeAdapter's owner). */
interface OrderTypeHost {
    /** A row of the list was tapped. */
    fun onOrderTypeSelected(type: OrderType)
}
