/*
 * Loads an order time through FetchTimeTask on the IO dispatcher and posts it to viewModel.time;
 * invoke forwards to load so the object can run as a coroutine block.
 */
package app.checkout.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderTimeLoader(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    // AppViewModelFactory starts it as a launch block: new OrderTimeLoader(vm, null).
    constructor(viewModel: HomeViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val time = withContext(Dispatchers.IO) { FetchTimeTask(viewModel).load() }
        // postValue delivers the value on the main thread.
        viewModel.time.postValue(time)
    }
}
