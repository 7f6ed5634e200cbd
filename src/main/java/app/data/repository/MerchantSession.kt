/*
 * Gives the repositories an application-scoped context and the chosen location's id, which is read
 * fresh from PreferenceStore on each getId call.
 */
package app.data.repository

import android.content.Context
import app.data.PreferenceStore

/** The merchant the app talks to: the store location the customer chose. */
abstract class MerchantSession(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    /** The chosen location's id, which the backend's per-merchant paths take; null before a choice. */
    open fun getId(): String? = PreferenceStore.holder.getInstance(context).currentLocationId
}
