/*
 * Adds loading functions to ItemsViewModel. loadCategory sets settings to loading. On its first
 * call it fetches the app settings, then it requests the category's items for the current
 * location. loadProduct fetches one item's details into product. In both, a failed response
 * becomes an error carrying ErrorParser's text, and a thrown exception becomes an error carrying
 * its message.
 */
package app.ui.items

import androidx.lifecycle.viewModelScope
import app.api.ErrorParser
import app.data.PreferenceStore
import app.data.repository.AppRepository
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.Item
import kotlinx.coroutines.launch
import state.UiState

/**
 * Loads the catalogue of [category] at the chosen location: the app settings first (once; the list
 * is laid out by them), then the category's items (GET menus/{location}/categories/{uuid}) into
 * settings, the items' load state. A failed call is an error state with its message.
 */
fun ItemsViewModel.loadCategory(category: Category?) {
    // A null category changes nothing, not even the loading state.
    if (category == null) return
    this.category = category
    // With no location chosen, the id is the empty string.
    val location = PreferenceStore.holder.getInstance(getApplication()).currentLocationId.orEmpty()
    viewModelScope.launch {
        settings.value = UiState.loading()
        try {
            // Later loads skip this once appSettings holds a value. A failure here also ends up in
            // the catch below.
            if (appSettings.value == null) appSettings.value = AppRepository(getApplication()).loadSettings()
            val response = repository.execute(repository.api.getCategory(location, category.uuid.orEmpty()))
            // The response body's items are cast to List<Item>; a missing list becomes an empty
            // success.
            @Suppress("UNCHECKED_CAST")
            val items = response.body()?.items as List<Item>?
            settings.value = if (response.isSuccessful) UiState.success(items.orEmpty()) else UiState.error(ErrorParser.parse(response))
        } catch (e: Exception) {
            settings.value = UiState.error(e.message)
        }
    }
}

/** Fetches the tapped item's details (GET menus/{location}/items/{uuid}) into product. */
fun ItemsViewModel.loadProduct(item: Item) {
    val location = PreferenceStore.holder.getInstance(getApplication()).currentLocationId.orEmpty()
    viewModelScope.launch {
        product.value = try {
            val response = repository.execute(repository.api.getMenuItem(location, item.uuid.orEmpty()))
            // A successful response with no body gives success(null).
            if (response.isSuccessful) UiState.success(response.body()) else UiState.error(ErrorParser.parse(response))
        } catch (e: Exception) {
            UiState.error(e.message)
        }
    }
}
