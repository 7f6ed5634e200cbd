/*
 * Runnable whose kind number picks a delayed action; any kind but 27 does nothing.
 */
package app.common

import app.checkout.handlers.OrderDetailFragment

/**
 * The checkout screens' delayed actions; the kind picks the action. Kind 27 (OrderDetailFragment,
 * 3 s after its view is created): ask the order's view model whether to prompt for a review.
 */
class CheckoutRunnable(private val fragment: OrderDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Skipped when the fragment's view is already gone.
            27 -> if (fragment.view != null) fragment.orderViewModel.checkPrompt()
        }
    }
}
