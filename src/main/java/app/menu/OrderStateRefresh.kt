/*
 * Reads the checkout's chosen order type and address and posts them into StepOneViewModel's state
 * fields; it never suspends, so it runs straight through inside the caller's coroutine.
 */
package app.menu

import app.checkout.CheckoutManager

/**
 * Recomputes step one's state from the checkout's chosen order type and address: delivery shows the
 * address and the fee, pickup the pickup summary; coupons follow the type; the status label is its name.
 */
@Suppress("RedundantSuspendModifier")
suspend fun refreshOrderState(viewModel: StepOneViewModel) {
    val manager = CheckoutManager.getInstance(viewModel.getApplication())
    val type = manager.selectedOrderType
    // With no chosen type, pickup, fees and coupons are all false, the label is null and the
    // address row is hidden; a non-delivery type turns pickup on.
    val delivery = type?.isDelivery == true
    viewModel.pickupState.postValue(type != null && !delivery)
    viewModel.feesState.postValue(delivery)
    viewModel.couponState.postValue(type?.allowsCoupons == true)
    viewModel.statusLabel.postValue(type?.name)
    viewModel.addressState.postValue(Pair(delivery, manager.address))
}
