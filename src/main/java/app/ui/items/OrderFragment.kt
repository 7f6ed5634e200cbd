/*
 * Reuses the order details page for one order. It turns off the home refresh, hides the discount,
 * rewards and menu-button sections, and loads each order uuid that the main view model publishes.
 */
package app.ui.items

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.braronia.app.R

/**
 * One order (main page 9): the order picked in the orders list or named by a push (the main view
 * model's selectedOrderUuid), shown in the home page's order card.
 */
class OrderFragment : OrderDetailsFragment() {
    /** The selected order, not the home page's data. */
    override fun refreshView() {}

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The null-safe lookup lets a layout without one of these views skip it.
        listOf(R.id.layoutDiscountedItems, R.id.layoutRewards, R.id.btnViewMenu).forEach { view.findViewById<View>(it)?.isVisible = false }
        // Null uuids are ignored, and each non-null uuid starts a new load into the order card.
        mainViewModel.selectedOrderUuid.observe(viewLifecycleOwner) { uuid -> uuid?.let { orderViewModel.loadOrder(it) } }
    }
}
