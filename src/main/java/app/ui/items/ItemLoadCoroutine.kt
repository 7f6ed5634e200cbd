/*
 * Loads a location's items into a LiveData, holding back while the menu is still loading. With a
 * location and a loading menu, it re-emits the current successful items or a loading state.
 * Otherwise it emits loading, then the repository's result. A null or empty location id yields a
 * placeholder pair instead of a fetch.
 */
package app.ui.items

import androidx.lifecycle.LiveDataScope
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status

internal suspend fun LiveDataScope<Resource<*>>.loadItems(
        locationId: String?,
        menuState: Resource<*>?,
        viewModel: ItemListViewModel
) {
    if (locationId != null && locationId.isNotEmpty()) {
        if (menuState != null && menuState.status == Status.LOADING) {
            val itemState = viewModel.liveItems.value
            if (itemState != null && itemState.status == Status.SUCCESS) {
                emit(viewModel.liveItems.value ?: Resource.loading())
            } else {
                emit(Resource.loading())
            }
            return
        }
        emit(Resource.loading())
        val itemsState = viewModel.repository.fetchItems(locationId)
        emit(itemsState)
    } else {
        emit(Resource.success(Pair(null, true)))
    }
}
