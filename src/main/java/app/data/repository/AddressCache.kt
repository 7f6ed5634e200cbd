/*
 * Adds local tables and menu loading to SiteRepository. Menus come from a backend LiveData call,
 * which firstValue reads as one suspend result. The current menu lives in the address DAO and is
 * read and written on the IO dispatcher. fetchItems combines both to choose one menu's items.
 */
package app.data.repository

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.ErrorParser
import app.api.ItemDetails
import app.db.dao.AddressDao
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.data.fetch.SuccessResponse
import com.braronia.app.core.models.Item
import com.braronia.app.core.models.Menu
import com.braronia.app.core.models.StockElement
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.ErrorResponse
import com.braronia.app.core.models.Address
import validation.ValidationRules

/** The repository with the device's local tables (addresses, locations, menus). */
open class AddressCache(application: Application) : SiteRepository(application) {
    @JvmField
    val addressDao: AddressDao = AddressDao.getInstance(application)

    /** Checks addresses before they are stored or used for delivery. */
    @JvmField
    val validationRules: ValidationRules = ValidationRules(context)

    /** The location's menus as they load (loading first), in [scope]. */
    fun itemsForLocation(scope: CoroutineScope, locationId: String): LiveData<Resource<List<Menu>>> {
        val result = MutableLiveData<Resource<List<Menu>>>(Resource.loading())
        // fetchMenus returns on the scope's dispatcher and setting value needs the main thread, so
        // scope must run there.
        scope.launch { result.value = fetchMenus(locationId) }
        // Returned before the load ends: observers see loading, then the one result.
        return result
    }

    /** The location's menus, each with its items (GET ba/locations/{uuid}/menus). */
    suspend fun fetchMenus(locationId: String): Resource<List<Menu>> =
        when (val response = api.getLocationMenus(locationId).firstValue()) {
            is SuccessResponse -> Resource.success(response.body.menus.orEmpty())
            is ErrorResponse -> Resource.error(response.message)
            else -> Resource.success(emptyList())
        }

    /** The location's current menu in table menus (the one last picked), or null. */
    suspend fun fetchMenu(locationId: String): Menu? = withContext(Dispatchers.IO) { addressDao.currentMenu(locationId) }

    /** Makes [menu] its location's current menu in table menus. */
    suspend fun selectMenu(menu: Menu) = withContext(Dispatchers.IO) { addressDao.setCurrentMenu(menu) }

    /** The items of the location's current menu, else of its menu with the lowest sort order. */
    suspend fun fetchItems(locationId: String): Resource<List<Item>> {
        val menus = fetchMenus(locationId)
        // A failed menu load keeps its message and skips reading the stored current menu.
        if (menus.status != Status.SUCCESS) return Resource.error(menus.message)
        val current = fetchMenu(locationId)?.uuid
        // Example: with a stored current "b" and menus a (sortOrder 2) and b (sortOrder 5), b is
        // picked. With no current, or one no longer listed, a wins, and a null sortOrder counts as
        // 0.
        val menu = menus.data?.firstOrNull { it.uuid == current } ?: menus.data?.minByOrNull { it.sortOrder ?: 0 }
        // No menus, or a menu without items, gives success with an empty list.
        return Resource.success(menu?.items.orEmpty())
    }

    /** The item's details at the chosen location (GET menus/{location}/items/{uuid}). */
    suspend fun fetchFullItem(uuid: String): Resource<ItemDetails> {
        val response = execute(api.getMenuItem(getId(), uuid))
        val item = response.body()
        // Success needs both a successful status and a body; otherwise ErrorParser builds the
        // message from the response.
        return if (response.isSuccessful && item != null) Resource.success(item) else Resource.error(ErrorParser.parse(response))
    }

    /** The item's stock at the location (GET ba/locations/{l}/stock/{itemId}); null when it can't be read. */
    suspend fun fetchStock(locationId: String, uuid: String): StockElement? = execute(api.getStockItem(locationId, uuid)).body()

    /** The first value the LiveData gets once observed (which starts its call). */
    protected suspend fun <T> LiveData<T>.firstValue(): T = withContext(Dispatchers.Main) {
        // Switches to the main thread, where observeForever and removeObserver must be called.
        suspendCancellableCoroutine { continuation ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T) {
                    // Removing before resuming lets only the first value resume the continuation.
                    removeObserver(this)
                    continuation.resume(value)
                }
            }
            observeForever(observer)
            // The cancel callback may run on any thread, so the removal is posted to the main
            // looper.
            continuation.invokeOnCancellation { Handler(Looper.getMainLooper()).post { removeObserver(observer) } }
        }
    }

    /** The stored addresses, again after each change. */
    fun observeAddresses(): LiveData<List<Address>> = userDao.observeAddresses()
}
