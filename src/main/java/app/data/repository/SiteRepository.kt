/*
 * The concrete repository: it fills in MerchantRepository's user storage and adds operations for
 * the push token, saved cards, addresses and delivery estimates. Backend calls go through execute,
 * so a 401 clears the session from any of them. Local writes are passed as job objects to
 * withContext on Dispatchers.IO. Preferences open lazily through initialize, which savePushToken
 * and refreshPushToken call before touching them. Cards follow one pattern: the backend's answer
 * replaces the stored cards, and a failure returns the stored ones along with the error.
 */
package app.data.repository

import android.content.Context
import android.content.SharedPreferences
import api.LoginBody
import api.MerchantApi
import app.api.ErrorParser
import app.api.FcmTokenBody
import app.api.EstimateRequest
import app.api.OrderSummary
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.Address
import card.SavedCard
import com.braronia.app.core.models.User
import config.ConfigLookup
import entity.PageRequest
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import payment.CardTokenBody
import retrofit2.Response

/** The preference that keeps the device's push token. */
private const val PUSH_TOKEN = "push_token"

/**
 * The shop's data for one app context. The backend calls go through app.network.ApiService; this
 * class keeps what is stored on the device.
 */
open class SiteRepository(context: Context) : MerchantRepository(context) {
    /**
     * Null until initialize runs. It stays null if ConfigLookup returns none, and then preference
     * reads and writes are skipped.
     */
    @JvmField
    var preferences: SharedPreferences? = null

    /** Opens the app's preferences; later calls keep the ones opened first. */
    fun initialize() {
        if (preferences == null) preferences = ConfigLookup.getPreferences(context)
    }

    /** Keeps [user], with its API token, as the signed-in user (on login). */
    override suspend fun saveUser(user: User) {
        // Set before the store job runs, so the kept row is marked as the logged one.
        user.logged = true
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SaveUserJob(this, user, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Signs in with a third-party sign-in's [email] and [token]. ApiService has no social call, so
     * they go to customers/login as email and password; the user is kept on success.
     */
    suspend fun loginWithSocial(email: String?, token: String?): Resource<User> = signIn(api.login(LoginBody(email, token)))

    /** The signed-in user, or null when no one is signed in. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loggedUser(): User? = withContext(Dispatchers.IO, LoadLoggedUserJob(this, null) as suspend CoroutineScope.() -> User?)

    /** Signs out: the stored user, its token and its addresses are deleted. */
    suspend fun logout() = withContext(Dispatchers.IO) { userDao.clearSession() }

    /**
     * Sends the device's push token to the shop for the signed-in customer (POST
     * customers/notifications), then keeps it on the device for [refreshPushToken].
     */
    suspend fun savePushToken(id: String?) {
        // The result is not checked, so the token is kept locally even when the send fails;
        // refreshPushToken sends that kept value again.
        execute(api.sendNotificationPreferences(FcmTokenBody(id)))
        initialize()
        preferences?.edit()?.putString(PUSH_TOKEN, id)?.apply()
    }

    /** Sends the push token kept on the device again, e.g. for a customer who just signed in; none kept, nothing is sent. */
    suspend fun refreshPushToken() {
        initialize()
        // Resending goes through savePushToken, which also writes the same value back.
        preferences?.getString(PUSH_TOKEN, null)?.let { savePushToken(it) }
    }

    /** The customer's saved cards (GET customers/cards), which replace the kept ones; the kept ones when the backend fails. */
    suspend fun loadCards(): Resource<List<SavedCard>> = keepCards(execute(api.getCards()))

    /**
     * Has the shop tokenize a card (POST customers/tokenize-card) and keeps the customer's cards
     * it answers with; a refused card gives the backend's message. (AddCardContinuation is the
     * resume frame of this call.)
     */
    suspend fun addCard(number: String?, expiry: String?, cvv: String?): Resource<List<SavedCard>> =
        keepCards(execute(api.tokenizeCard(CardTokenBody(number, expiry, cvv))))

    /** Deletes the card at the shop (DELETE customers/cards/{id}), then its row. */
    suspend fun deleteCard(card: SavedCard): Resource<List<SavedCard>> {
        // A refused delete keeps the row and returns the error with the stored cards still listed.
        val response = execute(api.deleteCard(card.id))
        if (!response.isSuccessful) return Resource.error(ErrorParser.parse(response), storedCards())
        // The row is dropped only after the backend confirmed the delete; the list returned is
        // reread from the table.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SavedCardDeleteCoroutine(this, card, null) as suspend CoroutineScope.() -> Any?)
        return Resource.success(storedCards())
    }

    private suspend fun keepCards(response: Response<ArrayList<SavedCard>>): Resource<List<SavedCard>> {
        val cards = response.body()
        // On failure the stored cards come back as the error's data, so screens can still show
        // them.
        if (!response.isSuccessful || cards == null) return Resource.error(ErrorParser.parse(response), storedCards())
        // Old rows are deleted first, so cards removed at the backend disappear; an empty answer
        // leaves no card stored.
        withContext(Dispatchers.IO) { userDao.deleteCards() }
        for (card in cards) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, SaveCardJob(this, card, null) as suspend CoroutineScope.() -> Any?)
        }
        // The result is reread from the table rather than taken from the response.
        return Resource.success(storedCards())
    }

    private suspend fun storedCards(): List<SavedCard> = withContext(Dispatchers.IO) { userDao.getCards() }

    /**
     * Runs [request] on the chosen location's per-merchant service (group-merchants/{id}/), whose
     * client presents the PKCS#12 certificate read from [stream] with [certifPass].
     */
    suspend fun <T> runRequest(request: PageRequest<T>, certifPass: String, stream: InputStream?): Response<T> {
        // The per-merchant service is built on the IO dispatcher by CreateMerchantApiJobAlt from
        // the stream and the password.
        @Suppress("UNCHECKED_CAST")
        val merchantApi = withContext(Dispatchers.IO, CreateMerchantApiJobAlt(this, certifPass, stream, null) as suspend CoroutineScope.() -> MerchantApi)
        return execute(request.call(merchantApi))
    }

    /** Runs [request] as [runRequest] does, with the certificate in the file at [path], closed afterwards. */
    suspend fun <T> addCardWithValidation(request: PageRequest<T>, path: String, certifPass: String): Response<T> =
        FileInputStream(path).use { stream ->
            @Suppress("UNCHECKED_CAST")
            val merchantApi = withContext(Dispatchers.IO, CreateMerchantApiJob(this, certifPass, stream, null) as suspend CoroutineScope.() -> MerchantApi)
            // use closes the file once the request returns or throws. A bad path throws
            // FileNotFoundException from the constructor, before any call is made.
            execute(request.call(merchantApi))
        }

    /** Runs [call] as [execute] does (the address screens' name for it). */
    suspend fun <T> executeRequest(call: Call<T>): Response<T> = execute(call)

    /** Replaces the stored addresses with the backend's (GET customers/addresses); null when that fails. */
    suspend fun syncAddresses(): List<Address>? {
        // An unsuccessful response or a missing list returns null and leaves the stored addresses
        // as they were.
        val addresses = executeRequest(api.addresses).body()?.addresses ?: return null
        withContext(Dispatchers.IO) { userDao.replaceAddresses(addresses) }
        return addresses
    }

    /** The stored address marked default, or null. */
    suspend fun getDefaultAddress(): Address? =
        withContext(Dispatchers.IO) { userDao.addresses.firstOrNull { it.defaultAddress } }

    /**
     * The delivery fee and time to the request's address from location [locationId]
     * (POST ba/locations/{id}/delivery-estimate). An address that is not [isValid] is refused
     * with [invalidMessage] and nothing is sent.
     */
    suspend fun validateDeliveryAddress(request: EstimateRequest, locationId: String?, isValid: Boolean, invalidMessage: String?): Resource<OrderSummary> {
        // Validity is decided by the caller; when it is false, no request is made and the given
        // message becomes the error.
        if (!isValid) return Resource.error(invalidMessage)
        val response = executeRequest(api.getDeliveryEstimate(locationId, request))
        val summary = response.body()
        return if (response.isSuccessful && summary != null) Resource.success(summary) else Resource.error(ErrorParser.parse(response))
    }
}

/** Drops [address] from the stored ones, once the backend has deleted it. */
suspend fun SiteRepository.deleteStoredAddress(address: Address) {
    // Local only: no backend call is made here.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, AddressDeleteCoroutine(this, address, null) as suspend CoroutineScope.() -> Any?)
}
