/*
 * A coroutine block that appends one line for the reward to the price calculator's cart and saves
 * the cart's list.
 */
package rewards

import api.CartLine
import api.RewardEntry
import app.billing.BillingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Buys a reward the customer has not earned: it goes into the cart as a line at its price.
 * Launched from Java as a coroutine block (the continuation is unused).
 */
class PurchaseItem(
    private val store: BillingViewModel,
    private val item: RewardEntry,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cart = store.priceCalculator
        // Keyed by the reward uuid with quantity 1; a null price becomes 0.
        cart.items.add(CartLine(item.rewardUuid, item.name, 1, item.price ?: 0L, 0.0))
        cart.saveItems(cart.items)
    }
}
