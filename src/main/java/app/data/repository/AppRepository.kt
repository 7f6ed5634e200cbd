package app.data.repository

import android.app.Application
import app.api.Settings2
import app.data.DataSource
import com.braronia.app.core.models.Location
import com.braronia.app.core.models.User
import java.io.IOException

/** The repository the screens use: the local tables plus the checkout's current choices. */
class AppRepository(application: Application) : AddressCache(application) {
    /** The location the order goes to; empty until one is chosen. */
    fun observeCheckout(): DataSource<Location> = selectedLocation

    /** The signed-in user; empty until someone signs in. */
    fun observeItems(): DataSource<User> = currentUser

    /** The app settings, which the backend sends with its locations (ba/locations). */
    suspend fun loadSettings(): Settings2 = throw IOException("The backend client is not set up yet")

    companion object {
        // One of each per process, whichever AppRepository a view model was given.
        private val selectedLocation = DataSource<Location>()
        private val currentUser = DataSource<User>()
    }
}
