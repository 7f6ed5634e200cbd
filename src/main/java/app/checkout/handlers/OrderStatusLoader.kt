package app.checkout.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderStatusLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        // The fetch runs on the IO dispatcher, off the caller's thread.
        val status = withContext(Dispatchers.IO) { FetchStatusTask(viewModel).load() }
        // The status is published only after the fetch finishes, on the caller's dispatcher.
        viewModel.status.i(status)
    }
}
