/*
 * Loads the address list once, at construction, on the given scope's IO dispatcher, and exposes
 * the outcome through result. state starts as loading, so observers see that before the single
 * posted success or error. The call goes through its own ApiService rather than the repository's
 * execute, so an HTTP 401 comes back as an ordinary error.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.fetch.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The address book of the signed-in user [uuid] (GET customers/addresses, sent with the user's
 * token) as a [Resource]: loading first, then the response or the error.
 */
class UserResourceLiveData(scope: CoroutineScope, repository: SiteRepository, private val uuid: String) {
    private val api: ApiService =
        ApiFactory.create(repository.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)

    private val state = MutableLiveData<Resource<Any?>>(Resource.loading())

    /**
     * A read-only view of state, so only this class posts values.
     */
    val result: LiveData<Resource<Any?>> = state

    init {
        scope.launch(Dispatchers.IO) {
            state.postValue(
                try {
                    val response = api.addresses.execute()
                    if (response.isSuccessful) {
                        Resource.success(response.body())
                    } else {
                        // The error text prefers a non-empty error body, then falls back to the
                        // HTTP status message.
                        Resource.error(response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message())
                    }
                } catch (e: Exception) {
                    // uuid is used only in this log line.
                    AppLogger.error(e, "addresses of $uuid failed")
                    Resource.error(e.message)
                }
            )
        }
    }
}
