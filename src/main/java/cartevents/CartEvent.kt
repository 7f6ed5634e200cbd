/*
 * A sealed set of cart requests, so a when over CartEvent can cover all three subclasses without
 * an else. JvmField lets Java code read their values as plain fields.
 */
package cartevents

import com.braronia.app.core.models.Item

/** What the cart asks the main screen to do. */
sealed class CartEvent

/** Go to checkout; [showPrompt] asks for confirmation first. */
class CheckoutEvent(@JvmField val showPrompt: Boolean) : CartEvent()

/** A message about an item (e.g. it can be added again). */
class ItemEvent(@JvmField val message: String?, @JvmField val item: Item?) : CartEvent()

class MessageEvent(@JvmField val message: String?) : CartEvent()
