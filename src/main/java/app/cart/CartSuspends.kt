package app.cart

import com.braronia.app.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The store opened (cart page): the cart is loaded again. */
class ReloadCoroutine(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.reload()
}

/** A page asked for fresh cart data. */
class CartRefreshTask(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.reload()
}

/** The store is closed but takes scheduled orders, and the user chose to schedule. */
class ToolbarActionSuspend(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
        viewModel.loadCounts()
    }
}

/** A dialog action of the main screen; kind 3 empties the cart (a new location was chosen). */
class MainActivityDialogAction(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) activity.clearCart()
    }
}

/** MainActivityProvider's reset action: the cart is emptied (when settings are loaded) and loaded again. */
class ClearCoroutine(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = app.checkout.CheckoutManager.getInstance(viewModel.getApplication())
        if (manager.hasSettings()) manager.reset()
        viewModel.reload()
    }
}
