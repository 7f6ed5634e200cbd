/*
 * Runs FetchTotalTask on the IO dispatcher and posts the result to viewModel.total; load must be
 * called from a coroutine.
 */
package app.checkout.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderTotalLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        val total = withContext(Dispatchers.IO) { FetchTotalTask(viewModel).load() }
        viewModel.total.postValue(total)
    }
}
