/*
 * Turns the state of the menu list into the state of one selected menu. Loading, not-found and
 * error statuses of the list pass through with no data. A missing or empty list becomes an error
 * carrying a string resource. Otherwise the repository is asked for the selected location's menu,
 * using an empty id when no location is selected.
 */
package app.ui.items

import android.app.Application
import androidx.lifecycle.LiveDataScope
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.models.Menu
import timber.log.Timber

internal suspend fun LiveDataScope<Resource<Menu?>>.loadMenu(
        menuDataState: Resource<List<Menu>?>?,
        application: Application,
        viewModel: ItemListViewModel
) {
    // Loading is emitted first on every path, so a loading list emits it twice.
    emit(Resource.loading())
    if (menuDataState != null
            && menuDataState.status == Status.LOADING
    ) {
        emit(Resource.loading())
        return
    }
    if (menuDataState != null
            && menuDataState.status == Status.NOT_FOUND
    ) {
        emit(Resource.notFound())
        return
    }
    if (menuDataState != null
            && menuDataState.status == Status.ERROR
    ) {
        emit(Resource(Status.ERROR, null, null))
        return
    }
    val menuData = menuDataState?.data
    if (menuData == null || menuData.isEmpty()) {
        Timber.d("Menu data null from store current Menu")
        val msg = application.getString(2132017511)
        emit(Resource(Status.ERROR, null, msg))
        return
    }
    val location = viewModel.selectedLocation.value
    val locationId = location?.uuid ?: ""
    val menuState = viewModel.repository.fetchMenu(locationId)
    // Without a stored menu, fall back to the one with the lowest sort order
    val selectedCategory = if (menuState != null) menuState else menuData.minByOrNull { it.sortOrder ?: 0 }
    emit(Resource.success(selectedCategory))
}
