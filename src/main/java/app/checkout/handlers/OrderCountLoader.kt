package app.checkout.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderCountLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        // The count fetch runs on IO, keeping blocking work off the caller.
        val count = withContext(Dispatchers.IO) { FetchCountTask(viewModel).load() }
        viewModel.count.i(count)
    }
}
