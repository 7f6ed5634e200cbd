/*
 * Loads an order status through FetchStatusTask on the IO dispatcher and posts it to
 * viewModel.status; invoke just forwards to load.
 */
package app.checkout.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderStatusLoader(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    // AppViewModelFactory starts it as a launch block: new OrderStatusLoader(vm, null).
    constructor(viewModel: HomeViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // withContext suspends until the IO work returns, so the post always follows the fetch.
        val status = withContext(Dispatchers.IO) { FetchStatusTask(viewModel).load() }
        viewModel.status.postValue(status)
    }
}
