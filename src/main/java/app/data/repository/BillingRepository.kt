/*
 * Orders are paged from the orders DAO, which OrdersMediator fills, while single orders and
 * locations come straight from the backend. The api is built lazily from the stored context.
 * updateLocation feeds PreferenceStore's stored location id into fetchLocation.
 */
package app.data.repository

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.data.PreferenceStore
import app.db.dao.OrderDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.fetch.SuccessResponse
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.FullOrder
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.OrderV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** Orders and payments, and the customer's rewards. */
class BillingRepository(context: Context) {
    /**
     * Keeps the application context when there is one, so a passed activity isn't held by the DAO
     * or the API.
     */
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The cached orders of each location. */
    @JvmField
    val dao: OrderDao = SooDatabase.getInstance(this.context).orderDao()

    /** The backend; each call carries the signed-in customer's token. */
    val api: ApiService by lazy {
        // lazy is synchronized by default, so concurrent first uses still build one ApiService.
        ApiFactory.create(this.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
    }

    /**
     * The orders of a location as orders_v2 holds them, newest first; the backend's pages are stored
     * there first (OrdersMediator), so the list keeps its rows when the backend fails.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun orders(locationUuid: String): Flow<PagingData<OrderV2>> {
        // ScreenActionRunner kind 0 serves as the PagingSource factory through an unchecked cast;
        // Pager calls it again for each new source, such as after an invalidation.
        @Suppress("UNCHECKED_CAST")
        val source = ScreenActionRunner(0, this, locationUuid) as () -> PagingSource<Int, OrderV2>
        return Pager(PagingConfig(pageSize = SettingsRepository.PAGE_SIZE), remoteMediator = OrdersMediator(this, locationUuid), pagingSourceFactory = source).flow
    }

    /** The order with this uuid as the backend has it now (GET customers/orders/{uuid}); null when that fails. */
    suspend fun updateOrder(uuid: String?): FullOrder? =
        withContext(Dispatchers.IO) { api.getOrder(uuid).execute().body() }

    /** The chosen location (PreferenceStore's current location id) as the backend lists it now; null when it is gone. */
    suspend fun updateLocation(): Location? =
        fetchLocation(this, PreferenceStore.holder.getInstance(context).currentLocationId)

    companion object {
        /** The location with this uuid in the backend's list (GET ba/locations); null when it isn't listed or the call fails. */
        @JvmStatic
        suspend fun fetchLocation(repository: BillingRepository, uuid: String?): Location? {
            // Only the LiveData's first value is read; an error or any other non-success response
            // gives null.
            val response = repository.api.getLocations().asFlow().first() as? SuccessResponse ?: return null
            // Entries that aren't ApiLocation are dropped, and the first uuid match wins. It is
            // reused if it is already a Location, else wrapped. A null uuid matches only an entry
            // whose uuid is null.
            return response.body.locations.orEmpty().filterIsInstance<ApiLocation>()
                .firstOrNull { it.uuid == uuid }?.let { it as? Location ?: Location(it) }
        }
    }
}
