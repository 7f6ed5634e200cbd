package app.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.braronia.app.core.models.User
import config.ConfigLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shop's data for one app context. The backend calls go through app.network.ApiService; this
 * class keeps what is stored on the device.
 */
open class SiteRepository(context: Context) : MerchantRepository(context) {
    @JvmField
    var preferences: SharedPreferences? = null

    /** Opens the app's preferences; later calls keep the ones opened first. */
    fun initialize() {
        if (preferences == null) preferences = ConfigLookup.getPreferences(context)
    }

    /** Keeps [user], with its API token, as the signed-in user (on login). */
    override suspend fun saveUser(user: User) {
        user.logged = true
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SaveUserJob(this, user, null) as suspend CoroutineScope.() -> Any?)
    }

    /** The signed-in user, or null when no one is signed in. */
    suspend fun loggedUser(): User? = withContext(Dispatchers.IO) { userDao.getUser(true) }

    /** Signs out: the stored user, its token and its addresses are deleted. */
    suspend fun logout() = withContext(Dispatchers.IO) { userDao.clearSession() }
}
