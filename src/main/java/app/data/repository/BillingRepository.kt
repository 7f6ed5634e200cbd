package app.data.repository

import android.content.Context
import app.db.dao.OrderDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase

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
}
