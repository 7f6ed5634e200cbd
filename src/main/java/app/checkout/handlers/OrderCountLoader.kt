/*
 * Runs FetchCountTask on the IO dispatcher and posts its result to viewModel.count; as a suspend
 * function type it can be passed straight to a coroutine builder.
 */
package app.checkout.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderCountLoader(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    // AppViewModelFactory starts it as a launch block: new OrderCountLoader(vm, null).
    constructor(viewModel: HomeViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val count = withContext(Dispatchers.IO) { FetchCountTask(viewModel).load() }
        // postValue may be called from any thread.
        viewModel.count.postValue(count)
    }
}
