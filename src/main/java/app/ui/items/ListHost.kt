/*
 * Lets list adapters reach their screen's view model and reset its paged lists.
 */
package app.ui.items

import base.CheckoutListener

/** The screen a ListClickAdapter shows items for. */
interface ListHost {
    fun getViewModel(): CheckoutListener

    /** Reloads the screen's paged lists from the start. */
    fun clearAdapters()
}
