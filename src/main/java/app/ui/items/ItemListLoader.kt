/*
 * Holds the loading steps of ItemListViewModel as extensions and helpers. The two switchMap
 * builders start a fresh liveData block for each source value, so the work for an older value
 * stops when a newer one arrives. The category loaders pass a menu state that is not a success
 * straight through. Only after a successful menu do they fetch, first the category list into
 * viewModel.categories, then each of those categories with its items, so the group load relies on
 * the list load having run first.
 */
package app.ui.items

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.api.ErrorParser
import app.api.ItemDetails
import app.api.MenuItem
import app.ui.UiStateEvent
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.CheckoutSettings.OpeningStatus
import com.braronia.app.core.models.Menu
import com.braronia.app.core.models.StockElement

/** The menu shown for each state of the menus (loadMenu): ItemListViewModel.currentMenu. */
fun ItemListViewModel.menuStates(menus: LiveData<Resource<List<Menu>?>?>): LiveData<Resource<Menu?>> =
    menus.switchMap { state -> liveData { loadMenu(state, getApplication<Application>(), this@menuStates) } }

/** What becomes of each picked item (performItemAction): ItemListViewModel.itemAction. */
fun ItemListViewModel.itemActions(items: LiveData<ItemDetails>): LiveData<UiStateEvent<Resource<*>>> =
    items.switchMap { item -> liveData { performItemAction(item, getApplication<Application>(), this@itemActions) } }

/** The item's stock at the chosen location, kept in stockTracker. */
suspend fun ItemListViewModel.fetchStock(uuid: String): StockElement? {
    // Without a chosen location nothing is fetched and stockTracker stays unchanged.
    val locationId = selectedLocation.value?.uuid ?: return null
    val stock = repository.fetchStock(locationId, uuid)
    // A null stock is recorded as 0, so stockOf returns 0 and isSoldOut is true for that uuid.
    stockTracker.put(uuid, stock?.quantity ?: 0)
    return stock
}

/** The picker's choice (SelectMenuCoroutine): [menu] becomes the current menu, then the menus load again. */
suspend fun ItemListViewModel.selectMenu(menu: MenuItem) {
    repository.selectMenu(menu.menu)
    // reloadMenus sets selectedLocation again, which runs the menus switchMap once more.
    reloadMenus()
}

/**
 * StateMapper kind 1: once the menu has loaded, the categories of the chosen location's menu (GET
 * menus/{location}/categories), kept in categories; other menu states pass through.
 */
internal suspend fun LiveDataScope<Resource<*>>.loadCategories(status: OpeningStatus?, menuState: Resource<*>?, viewModel: ItemListViewModel) {
    val locationId = viewModel.selectedLocation.value?.uuid
    // Loading and error menu states, and a success with no location, are passed on unchanged; a
    // null state becomes notFound.
    if (menuState?.status != Status.SUCCESS || locationId == null) return emit(menuState ?: Resource.notFound())
    emit(Resource.loading())
    val response = viewModel.repository.execute(viewModel.repository.api.getCategories(locationId))
    // On a failed response the parsed error is emitted and viewModel.categories keeps its earlier
    // value.
    if (!response.isSuccessful) return emit(Resource.error<List<Category>>(ErrorParser.parse(response)))
    @Suppress("UNCHECKED_CAST")
    val categories = response.body()?.categories as List<Category>?
    viewModel.categories.value = categories
    // The categories are stored before the success is emitted, so loadItemGroups can read them
    // once it sees the menu loaded.
    emit(Resource.success(categories))
}

/**
 * StateMapper kind 2: once the menu has loaded, each of its categories with its items (GET
 * menus/{location}/categories/{uuid}); other menu states pass through.
 */
internal suspend fun LiveDataScope<Resource<*>>.loadItemGroups(status: OpeningStatus?, menuState: Resource<*>?, viewModel: ItemListViewModel) {
    val locationId = viewModel.selectedLocation.value?.uuid
    if (menuState?.status != Status.SUCCESS || locationId == null) return emit(menuState ?: Resource.notFound())
    emit(Resource.loading())
    val api = viewModel.repository.api
    // The categories are fetched one at a time in list order; a category whose body is null is
    // dropped, and no stored categories give an empty success.
    emit(Resource.success(viewModel.categories.value.orEmpty().mapNotNull { viewModel.repository.execute(api.getCategory(locationId, it.uuid)).body() }))
}

/** StateMapper kind 3: the store status, read again, into [result]. */
internal fun refreshResult(result: MutableLiveData<Resource<*>>, viewModel: ItemListViewModel) {
    // refreshStoreStatus changes nothing before the checkout settings exist, so the result then
    // wraps the earlier status, possibly null, as a success.
    viewModel.refreshStoreStatus()
    result.value = Resource.success(viewModel.storeStatus.value)
}
