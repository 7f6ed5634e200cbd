/*
 * Fetches one order by id on the IO dispatcher and posts the outcome as a UiState into the billing
 * view model.
 */
package app.orders

import app.billing.BillingViewModel
import app.network.ApiFactory
import app.network.ApiService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.UiState

/** Loads the order [orderId] (its tracking link) into the view model's orderStatus. */
class WebLinkLoader(private val viewModel: BillingViewModel, private val orderId: String) : suspend (CoroutineScope) -> Unit {
    // Started as a launch block: new WebLinkLoader(vm, id, null).
    constructor(viewModel: BillingViewModel, orderId: String, continuation: Continuation<*>?) : this(viewModel, orderId)

    /**
     * The scope argument is not used; withContext supplies the IO thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result: UiState<Any> = withContext(Dispatchers.IO) {
            try {
                // A new client for the base URL in force, built on every load.
                val api = ApiFactory.create(viewModel.getApplication(), ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
                val response = api.getOrder(orderId).execute()
                // A non-success reply becomes an error carrying the HTTP message, and a success
                // may carry a null body.
                if (response.isSuccessful) UiState.success(response.body()) else UiState.error(response.message())
            } catch (e: Exception) {
                // Any exception becomes an error state with its message, which can be null.
                UiState.error(e.message)
            }
        }
        // Posted in every outcome, so observers always learn that the load ended.
        viewModel.mutableOrderStatus.postValue(result)
    }
}
