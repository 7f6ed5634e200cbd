/*
 * Account operations for the signed-in customer, built on one lazily created ApiService and two
 * Room DAOs. Every backend call goes through execute, which runs the Retrofit call on the IO
 * dispatcher. On an HTTP 401 it clears the stored session and posts TokenExpiredEvent before
 * handing the response back. The sign-in paths all end in signIn(Response), which stores the user
 * through the subclass's saveUser; later calls find that user again through loggedUser and
 * restoreSession. Small flags such as the app review and the install time live in the app's
 * preferences, reached through ConfigLookup.
 */
package app.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.AuthResponse
import api.LoginBody
import api.ProfileBody
import api.ReviewBody
import app.api.DisplayedNotification
import app.api.ErrorParser
import app.db.dao.MerchantDao
import app.db.dao.NotificationDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.FullOrder
import com.braronia.app.core.models.User
import config.ConfigLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.Objects

/**
 * The customer's account: signing in, the profile, the addresses, the app review and the
 * session's end. Each call keeps the signed-in user (with its API token) in [userDao].
 */
abstract class MerchantRepository(context: Context) : MerchantSession(context) {
    /** The session's tables: the signed-in user (with its API token) and the addresses. */
    @JvmField
    val userDao: MerchantDao = SooDatabase.getInstance(this.context).merchantDao()

    /** The cached notifications of each user. */
    @JvmField
    val notificationDao: NotificationDao = SooDatabase.getInstance(this.context).notificationDao()

    /**
     * Built on first access and then reused for every call this repository makes, including those
     * of subclasses.
     */
    val api: ApiService by lazy {
        ApiFactory.create(this.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
    }

    /** Keeps [user], with its API token, as the signed-in user (on login). */
    abstract suspend fun saveUser(user: User)

    /** The signed-in user, or null when no one is signed in. */
    abstract suspend fun loggedUser(): User?

    /** Signs in with an email and password; the user is kept on success. */
    suspend fun loginWithCredentials(email: String?, password: String?): Resource<User> =
        signIn(api.login(LoginBody(email, password)))

    /** Keeps the user of a sign-in answer (login, register, a checked phone code) with its token. */
    suspend fun signIn(call: Call<out AuthResponse>): Resource<User> = signIn(execute(call))

    /**
     * A failed status and a successful body without a user both count as errors, so saveUser only
     * ever receives a non-null user; the error text comes from ErrorParser reading the same
     * response.
     */
    suspend fun signIn(response: Response<out AuthResponse>): Resource<User> {
        val user = response.body()?.user
        if (!response.isSuccessful || user == null) return Resource.error(ErrorParser.parse(response))
        saveUser(user)
        return Resource.success(user)
    }

    /** True when no stored user has this email yet. */
    suspend fun isEmailFree(email: String): Boolean {
        // CountUsersByEmailCoroutine is the block run on the IO dispatcher; the cast only adapts
        // its type to the block parameter of withContext.
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, CountUsersByEmailCoroutine(this, email, null) as suspend CoroutineScope.() -> Boolean)
    }

    /** Sends the user's profile (POST customers/me). */
    suspend fun updateUserProfile(user: User?): Resource<String> {
        // A null user is not rejected here: it sends a body whose fields are all null. A success
        // carries the backend's message, which may itself be null.
        val response = execute(api.updateProfile(ProfileBody(user?.firstName, user?.lastName, user?.email, user?.phone)))
        return if (response.isSuccessful) Resource.success(response.body()?.message) else Resource.error(ErrorParser.parse(response))
    }

    /** Adds [address] to the customer's addresses (POST customers/addresses); the saved one is stored too. */
    suspend fun saveAddress(address: Address): Resource<Address> {
        // The address is stored locally only after the backend accepted it, and the stored copy is
        // the one the backend returned, not the argument.
        val response = execute(api.addAddress(address))
        val saved = response.body()
        if (!response.isSuccessful || saved == null) return Resource.error(ErrorParser.parse(response))
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, AddressUpdateCoroutine(this, saved, null) as suspend CoroutineScope.() -> Any?)
        return Resource.success(saved)
    }

    /** Sends the app review (customers/review-app, or guests/review-app signed out); once sent, it is remembered. */
    suspend fun reviewApp(review: ReviewBody): Resource<Unit> {
        // The endpoint is chosen by the stored session at call time: with no kept user, the guest
        // path is used.
        val signedIn = loggedUser() != null
        val response = execute(if (signedIn) api.submitAppReview(review) else api.submitGuestReview(review))
        if (!response.isSuccessful) return Resource.error(ErrorParser.parse(response))
        // The flag is written only after a successful send, so a failed one leaves isAppReviewed
        // returning false; a null editor skips the write.
        ConfigLookup.getEditor(context)?.putBoolean(KEY_APP_REVIEWED, true)?.apply()
        return Resource.success(Unit)
    }

    /** Whether this install has sent its app review: then no rating prompt follows an order. */
    suspend fun isAppReviewed(): Boolean =
        withContext(Dispatchers.IO) { ConfigLookup.getPreferences(context)?.getBoolean(KEY_APP_REVIEWED, false) ?: false }

    /** The signed-in user kept from an earlier run, with its API token; null when no session is kept. */
    suspend fun restoreSession(): User? = loggedUser()

    /**
     * Caches page [page] of the customer's notifications (GET customers/ba-notifications) as
     * [userId]'s and returns [userId]'s cached ones; those stay when the backend fails.
     */
    suspend fun loadCache(userId: String?, page: Int): List<DisplayedNotification> {
        // A failed or empty response gives an empty list, so nothing is inserted and the cached
        // rows stay. Each item is tagged with userId through extraData, the owner that
        // getNotifications reads back.
        val items = execute(api.getBaNotifications(page)).body()?.items.orEmpty()
        items.forEach { it.extraData = userId }
        return withContext(Dispatchers.IO) {
            // Insert comes before read, so the returned list already includes this page along with
            // what was cached before.
            notificationDao.insertNotifications(items)
            notificationDao.getNotifications(userId)
        }
    }

    /** The signed-in customer's cached notifications as last loaded, without a backend call; none signed out. */
    suspend fun resumeCache(): List<DisplayedNotification> {
        // Its uuid is the same owner tag that loadCache writes into each notification.
        val first = restoreSession() ?: return emptyList()
        return withContext(Dispatchers.IO) { notificationDao.getNotifications(first.uuid) }
    }

    /** Loads the signed-in customer's first page of notifications into the cache again ([loadCache]); none signed out. */
    suspend fun syncRepository(): List<DisplayedNotification> {
        // Always page 1; later pages are not fetched from here.
        val user = restoreSession() ?: return emptyList()
        return loadCache(user.uuid, 1)
    }

    /** The signed-in customer's last order at the chosen location (GET customers/orders/last); null signed out or when none. */
    suspend fun resumeOrder(): FullOrder? {
        // The session check only decides whether to call at all; the request itself is keyed by
        // getId(), the chosen location.
        if (restoreSession() == null) return null
        return execute(api.getLastOrder(getId())).body()
    }

    /** The hash naming [userId]'s data at [locationId] (the signed-in user and the chosen location when null). */
    suspend fun resolveRepositoryHash(userId: String?, locationId: String?): Int =
        Objects.hash(userId ?: restoreSession()?.uuid, locationId ?: getId())

    /** Posts [initial] to [target] as loading, then each value of [flow] as a success, until the flow ends. */
    suspend fun <T> collectRepositoryFlow(flow: Flow<T>?, target: MutableLiveData<Resource<T>>?, initial: T?) {
        // The loading value is posted before anything is collected. A null flow leaves only that
        // loading value, and a null target still collects the flow but posts nothing.
        target?.postValue(Resource.loading(initial))
        flow?.collect { target?.postValue(Resource.success(it)) }
    }

    /** Runs [call]; a 401 (the token was refused) ends the session. */
    suspend fun <T> execute(call: Call<T>): Response<T> {
        // Only a 401 is acted on; other statuses come back unchanged so callers can parse them
        // with ErrorParser. An IOException thrown by call.execute propagates to the caller.
        val response = withContext(Dispatchers.IO) { call.execute() }
        if (response.code() == 401) handleTokenExpiry(this, response)
        return response
    }

    companion object {
        /**
         * The one preference key that both reviewApp and isAppReviewed use.
         */
        private const val KEY_APP_REVIEWED = "app_reviewed"

        /** The backend refused the token: the session ends and the screens are told. */
        @JvmStatic
        suspend fun handleTokenExpiry(repository: MerchantRepository, response: Response<*>?) {
            // The session is cleared before the event is posted, so screens reacting to
            // TokenExpiredEvent already find no logged user.
            withContext(Dispatchers.IO) { repository.userDao.clearSession() }
            EventBus.getDefault().post(TokenExpiredEvent())
        }
    }

    /** Records this install under [key] in the app's preferences: the time first seen, kept once; returns it. */
    suspend fun recordInstall(key: String?): Long = withContext(Dispatchers.IO) {
        val preferences = ConfigLookup.getPreferences(context)
        // A stored 0 counts as unrecorded. For example, a first call at 1000 ms stores and returns
        // 1000, and a later call at 5000 ms still returns 1000. With no preferences available, the
        // current time is returned on every call and nothing is kept.
        val recorded = preferences?.getLong(key, 0L) ?: 0L
        if (recorded != 0L) recorded else System.currentTimeMillis().also { preferences?.edit()?.putLong(key, it)?.apply() }
    }
}
