package app.data.repository

import android.content.Context

/** Orders and payments. */
class BillingRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
