package app.menu

/**
 * Recomputes step one's state from the chosen order type: delivery shows the address and the fee,
 * pickup the pickup summary; coupons follow the type; the status label is its name.
 */
@Suppress("RedundantSuspendModifier")
suspend fun refreshOrderState(viewModel: MenuViewModel) {
    val type = viewModel.orderType.value
    val delivery = type?.isDelivery == true
    viewModel.pickupState.postValue(type != null && !delivery)
    viewModel.feesState.postValue(delivery)
    viewModel.couponState.postValue(type?.allowsCoupons == true)
    viewModel.statusLabel.postValue(type?.name)
    viewModel.addressState.postValue(Pair(delivery, viewModel.addressState.value?.second))
}
