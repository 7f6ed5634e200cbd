/*
 * A coroutine block that hands an order uuid to the main view model's openOrder.
 */
package shared

import app.main.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the order with this uuid: the main view model keeps it for the order page. */
class MainViewModelAction(private val viewModel: MainViewModel, private val orderUuid: String) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, orderUuid: String, continuation: Continuation<*>?) : this(viewModel, orderUuid)

    /**
     * The scope is not read; openOrder runs in the coroutine that invokes the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.openOrder(orderUuid)
}
