package app.data.repository

import android.content.Context
import app.network.ApiFactory
import app.network.ApiService

/** Orders and payments, and the customer's rewards. */
class BillingRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The backend; each call carries the signed-in customer's token. */
    val api: ApiService by lazy {
        ApiFactory.create(this.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
    }
}
