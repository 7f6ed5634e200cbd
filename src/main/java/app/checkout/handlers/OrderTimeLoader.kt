package app.checkout.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderTimeLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        // The time fetch runs on IO, keeping blocking work off the caller.
        val time = withContext(Dispatchers.IO) { FetchTimeTask(viewModel).load() }
        viewModel.time.i(time)
    }
}
