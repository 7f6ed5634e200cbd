/*
 * Extends AddressCache with the checkout's chosen location, the signed-in user and the last loaded
 * settings. These live in the companion object, so every AppRepository instance reads and writes
 * the same values. loadSettings turns the backend's locations response into settings or throws
 * IOException, and records each success for getSettings.
 */
package app.data.repository

import android.app.Application
import app.api.AppSettings
import app.data.DataSource
import com.braronia.app.core.data.fetch.SuccessResponse
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import java.io.IOException
import result.ErrorResponse

/** The repository the screens use: the local tables plus the checkout's current choices. */
class AppRepository(application: Application) : AddressCache(application) {
    /** The location the order goes to; empty until one is chosen. */
    fun observeCheckout(): DataSource<Location> = selectedLocation

    /** The signed-in user; empty until someone signs in. */
    fun observeItems(): DataSource<User> = currentUser

    /** The app settings, which the backend sends with its locations (ba/locations). */
    suspend fun loadSettings(): AppSettings =
        when (val response = api.getLocations().firstValue()) {
            is SuccessResponse -> (response.body.settings ?: throw IOException("The backend sent no settings")).also { lastSettings = it }
            is ErrorResponse -> throw IOException(response.message)
            else -> throw IOException("The backend sent no settings")
        }

    /** The app settings loadSettings loaded last; null before. */
    fun getSettings(): AppSettings? = lastSettings

    companion object {
        // One of each per process, whichever AppRepository a view model was given.
        private val selectedLocation = DataSource<Location>()
        private val currentUser = DataSource<User>()

        /**
         * Volatile, so settings stored by loadSettings on one thread are seen by getSettings on
         * another.
         */
        @Volatile
        private var lastSettings: AppSettings? = null
    }
}
