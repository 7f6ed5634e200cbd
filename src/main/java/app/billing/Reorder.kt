/*
 * Refills the cart from a past order on the view model's scope. Items are read from AddressCache
 * one line at a time, in the order's own sequence. A failed read is logged and skipped, and an
 * unavailable or out-of-stock item adds nothing.
 */
package app.billing

import androidx.lifecycle.viewModelScope
import app.data.repository.AddressCache
import app.pricing.PriceCalculator
import com.braronia.app.core.models.FullOrder
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Puts the [order]'s lines in the cart as the item list puts an item in: each item's details from
 * the chosen location's menu, when it is available and in stock, once for each of the line's
 * quantity. A line whose item can't be read is left out.
 */
fun BillingViewModel.putInCart(order: FullOrder) {
    val cart = PriceCalculator.holder.getInstance(getApplication())
    val repository = AddressCache(getApplication())
    viewModelScope.launch {
        // A null item list is treated as empty, so nothing is added.
        for (line in order.items.orEmpty()) {
            val item = try {
                repository.fetchFullItem(line.uuid).data
            } catch (e: Exception) {
                AppLogger.error(e, "item ${line.uuid} not read")
                null
            }
            // Example: a line with quantity 3 adds the same item three times, while a quantity of
            // 0 or less adds none.
            if (item != null && item.isAvailable && !item.outOfStock) repeat(line.quantity) { cart.add(item) }
        }
    }
}
