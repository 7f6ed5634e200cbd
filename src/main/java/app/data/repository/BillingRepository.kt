package app.data.repository

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.db.dao.OrderDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.OrderV2
import kotlinx.coroutines.flow.Flow

/** Orders and payments, and the customer's rewards. */
class BillingRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The cached orders of each location. */
    @JvmField
    val dao: OrderDao = SooDatabase.getInstance(this.context).orderDao()

    /** The backend; each call carries the signed-in customer's token. */
    val api: ApiService by lazy {
        ApiFactory.create(this.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
    }

    /**
     * The orders of a location as orders_v2 holds them, newest first; the backend's pages are stored
     * there first (OrdersMediator), so the list keeps its rows when the backend fails.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun orders(locationUuid: String): Flow<PagingData<OrderV2>> {
        @Suppress("UNCHECKED_CAST")
        val source = ScreenActionRunner(0, this, locationUuid) as () -> PagingSource<Int, OrderV2>
        return Pager(PagingConfig(pageSize = SettingsRepository.PAGE_SIZE), remoteMediator = OrdersMediator(this, locationUuid), pagingSourceFactory = source).flow
    }
}
