/*
 * A Paging RemoteMediator, called by Paging with a load type. It turns that type into a backend
 * page number and fetches the page on the IO dispatcher through the BillingRepository's api and
 * dao. It then reports whether more pages follow, which tells Paging when to stop appending.
 */
package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.braronia.app.core.models.OrderRemoteKey
import com.braronia.app.core.models.OrderV2
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Fills orders_v2 from GET customers/orders?page&merchantUuid for one location: page 1 on refresh,
 * then the page its remote key names. A page's rows (marked with the location) and its key are
 * stored in one transaction; a failed request leaves the table as it was.
 */
@OptIn(ExperimentalPagingApi::class)
class OrdersMediator(private val repository: BillingRepository, private val locationUuid: String) :
    RemoteMediator<Int, OrderV2>() {
    /** The remote key's row: one per location. */
    private val key = "orders_$locationUuid"

    override suspend fun load(loadType: LoadType, state: PagingState<Int, OrderV2>): MediatorResult {
        val dao = repository.dao
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            // Orders are only added at the end, so prepending is reported as finished at once.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // No stored key, or a key whose nextPage is null, means the last page was already
            // reached.
            LoadType.APPEND -> withContext(Dispatchers.IO) { dao.getRemoteKey(key) }?.nextPage
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val response = withContext(Dispatchers.IO) { repository.api.getOrders(page, locationUuid).execute() }
            val body = response.body()
            // HttpException wraps the response so Paging can surface its status to the list.
            if (!response.isSuccessful || body == null) return MediatorResult.Error(HttpException(response))
            val orders = body.items.orEmpty().onEach { it.locationId = locationUuid }
            withContext(Dispatchers.IO) {
                dao.database.runInTransaction {
                    // On refresh only the key row is deleted here; existing order rows are not
                    // removed by this step.
                    if (loadType == LoadType.REFRESH) dao.deleteRemoteKey(key)
                    dao.insertOrders(orders)
                    dao.insertRemoteKey(OrderRemoteKey(key, body.nextPage))
                }
            }
            // For example, a body with nextPage 3 stores key orders_<uuid> with 3 and reports more
            // to load; a null nextPage ends appending.
            MediatorResult.Success(endOfPaginationReached = body.nextPage == null)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        }
    }
}
