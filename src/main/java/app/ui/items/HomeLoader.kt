/*
 * Loads the data of two pages into ItemsViewModel's LiveData fields, each load in a coroutine on
 * viewModelScope that ends when the view model is cleared. loadHome reads the chosen location from
 * PreferenceStore, fills lastOrder, then turns the featured items into ItemDetail rows for three
 * fields, with isLoading set around the work. loadOrder only replaces lastOrder. In both, a
 * failure is logged and the fields already set keep their values.
 */
package app.ui.items

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.api.ItemDetail
import app.data.PreferenceStore
import com.braronia.app.core.models.Item
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Loads the home page for the chosen location: the customer's last order (none without one) and
 * the featured items, which the page shows as its offers and its suggestions.
 */
fun ItemsViewModel.loadHome() {
    // Without a chosen location the function returns before launching, so isLoading is never
    // raised.
    val location = PreferenceStore.holder.getInstance(getApplication()).currentLocationId ?: return
    viewModelScope.launch {
        isLoading.value = true
        try {
            // lastOrder is set before the featured request, so if that request fails the order
            // card still shows the order.
            lastOrder.value = repository.resumeOrder()
            // A null body or item list becomes an empty list, and each item becomes an ItemDetail
            // with two null fields and an image list of zero or one entries.
            @Suppress("UNCHECKED_CAST")
            val featured = (repository.execute(repository.api.getFeaturedItems(location)).body()?.items as List<Item>?)
                .orEmpty().map { ItemDetail(it.uuid, it.name, it.description, null, null, listOfNotNull(it.image)) }
            popularItems.value = featured
            // The one featured list feeds the popular items, the discount pages and the suggestion
            // pages alike.
            discountPages.value = PagingData.from(featured)
            suggestionPages.value = PagingData.from(featured)
        } catch (e: Exception) {
            AppLogger.error(e, "home load failed")
        }
        // This runs after the catch as well, so a failed load still clears the loading flag.
        isLoading.value = false
    }
}

/** Loads the order with this uuid into lastOrder, for the order page (9) to show in the order card. */
fun ItemsViewModel.loadOrder(uuid: String) {
    viewModelScope.launch {
        try {
            // A null body sets lastOrder to null, while an exception leaves the previous order in
            // place.
            lastOrder.value = repository.execute(repository.api.getOrder(uuid)).body()
        } catch (e: Exception) {
            AppLogger.error(e, "order load failed")
        }
    }
}
