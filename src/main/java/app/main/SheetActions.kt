/*
 * Coroutine blocks for the cart sheet's actions. Java builds each one with a continuation that is
 * ignored, and each runs against the main view model. They set LiveData values directly, so they
 * must run on the main thread; only the store status load moves to the IO dispatcher.
 */
package app.main

import app.cart.CartViewModel
import app.cart.LoadStoreStatusSuspend
import app.checkout.CheckoutManager
import app.checkout.StoreStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.UiState

/**
 * The cart sheet's action 0 (BottomSheetClickListener): loading, then the store's status
 * (LoadStoreStatusSuspend) on the cart's navigation, which MainActivityCallback kind 4 acts on; an
 * error while the checkout has no settings yet.
 */
class SubmitOrderSuspend(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        // The view model must be a CartViewModel; any other subclass makes this cast throw.
        val cart = viewModel as CartViewModel
        // Loading is set first, so observers see it before the status or the error.
        cart.navigation.value = UiState.loading<StoreStatus>()
        // Without settings no status is loaded, and an error with null is set. Otherwise the
        // status is computed on the IO dispatcher and published back on the calling context.
        cart.navigation.value = if (!cart.session.hasSettings()) UiState.error<StoreStatus>(null)
        else UiState.success(withContext(Dispatchers.IO, LoadStoreStatusSuspend(cart, null) as suspend CoroutineScope.() -> StoreStatus))
    }
}

/** The sheet's action 1: the checkout starts over with an empty cart (CheckoutManager.reset). */
class ClearCartSuspend(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = CheckoutManager.getInstance(viewModel.app)
        // With settings the whole checkout resets; without them, only the stored items are
        // replaced by an empty list. Either way the view model reloads afterwards.
        if (manager.hasSettings()) manager.reset() else manager.priceCalculator.saveItems(emptyList())
        viewModel.reload()
    }
}

/** The sheet's action 2: the notification filter is cleared. */
class ResetFormSuspend(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.ordersChecked.value = null
        viewModel.flag.value = null
    }
}

/** The sheet's action 3: the main data again, under the filter now set. */
class ApplyFilterSuspend(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
