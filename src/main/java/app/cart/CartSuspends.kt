/*
 * Holds the cart's coroutine jobs and its checkout gate. checkBeforeCheckout runs three check
 * coroutines in turn on the IO dispatcher, stops at the first Failure and posts its message, and
 * posts a checkout event only when all three pass. ReloadCoroutine, CartRefreshTask,
 * ScheduledCheckoutSuspend and ClearCoroutine reload the cart first, and ReloadCoroutine and
 * ScheduledCheckoutSuspend then run the gate.
 */
package app.cart

import app.ui.UiStateEvent
import cartevents.CheckoutEvent
import cartevents.MessageEvent
import com.braronia.app.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure

/**
 * The checks before checkout, in turn: the amount limits, the order types and the payment methods
 * (AmountLimit-, OrderTypes-, PaymentMethodsCoroutine). The first failure's message, else checkout,
 * goes on actionEvent (MainActivityObserver kind 2, which also hides the loading).
 */
suspend fun checkBeforeCheckout(viewModel: CartViewModel) {
    // A check runs only when every earlier one returned something other than a Failure. For
    // example, if the amount limit fails, the order types and payment methods are not checked, and
    // only the amount message is shown.
    for (check in listOf(AmountLimitCoroutine(viewModel, null), OrderTypesCoroutine(viewModel, null), PaymentMethodsCoroutine(viewModel, null))) {
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, check as suspend CoroutineScope.() -> Any?)
        if (result is Failure) {
            // withContext returns to the caller's context, so value is set there rather than on
            // IO; LiveData's setValue must be called on the main thread.
            viewModel.actionEvent.value = UiStateEvent(MessageEvent(result.message))
            return
        }
    }
    viewModel.actionEvent.value = UiStateEvent(CheckoutEvent(false))
}

/** The store is open (cart page): the cart is loaded again and checked for checkout. */
class ReloadCoroutine(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * These secondary constructors take a continuation and ignore it, so Java code can build the
     * objects as coroutine blocks.
     */
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
        checkBeforeCheckout(viewModel)
    }
}

/** A page asked for fresh cart data. */
class CartRefreshTask(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.reload()
}

/** The store is closed but takes scheduled orders, and the user chose to schedule: checked for checkout. */
class ScheduledCheckoutSuspend(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
        // Unlike ReloadCoroutine, this also loads the counts before the checks run.
        viewModel.loadCounts()
        checkBeforeCheckout(viewModel)
    }
}

/** A dialog action of the main screen; kind 3 empties the cart (a new location was chosen). */
class MainActivityDialogAction(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 3 does nothing.
        if (kind == 3) activity.clearCart()
    }
}

/** MainActivityProvider's reset action: the cart is emptied (when settings are loaded) and loaded again. */
class ClearCoroutine(private val viewModel: CartViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CartViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = app.checkout.CheckoutManager.getInstance(viewModel.getApplication())
        // Without loaded settings the reset is skipped, but the cart is still loaded again.
        if (manager.hasSettings()) manager.reset()
        viewModel.reload()
    }
}
