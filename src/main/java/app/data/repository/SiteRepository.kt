package app.data.repository

import android.content.Context
import android.content.SharedPreferences
import config.ConfigLookup

/**
 * The shop's data for one app context. The backend calls go through app.network.ApiService; this
 * class keeps what is stored on the device.
 */
open class SiteRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    @JvmField
    var preferences: SharedPreferences? = null

    /** Opens the app's preferences; later calls keep the ones opened first. */
    fun initialize() {
        if (preferences == null) preferences = ConfigLookup.getPreferences(context)
    }
}
