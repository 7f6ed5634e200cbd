/*
 * Records an order summary's schedule slot and, when given, an address in the shared
 * CheckoutManager, then posts a success event carrying an AddressUpdateRequest to the view model's
 * checkoutState.
 */
package app.address

import app.api.OrderSummary
import app.checkout.AddressUpdateRequest
import app.checkout.CheckoutManager
import com.braronia.app.core.models.Address
import app.ui.UiStateEvent
import state.UiState

internal suspend fun syncAddressCoroutine(viewModel: AddressViewModel, summary: OrderSummary, address: Address?) {
   val orderManager = CheckoutManager.getInstance(viewModel.application)
    // Both manager updates happen before the event is posted, so observers of checkoutState find
    // the manager already updated.
    orderManager.setScheduleSlot(summary)
    // The address is only stored when one was given
    if(address != null){
        orderManager.setAddress(address)
    }
    val update = AddressUpdateRequest(summary)
    viewModel.checkoutState.value = UiStateEvent(UiState.success(update))
}
