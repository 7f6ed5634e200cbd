/*
 * Checks the address for delivery as a coroutine body run by the caller. It marks the view model's
 * state as loading, then asks the repository for a delivery estimate, passing the address fields
 * and the checkout's subtotal. If data comes back, the zone's fee goes into the checkout settings
 * and syncAddressCoroutine adopts the address. If no data comes back, the refusal message becomes
 * an error state. A thrown exception is logged, becomes an error state, and changes nothing else.
 */
package app.profile

import app.address.AddressViewModel
import app.address.syncAddressCoroutine
import app.api.EstimateRequest
import app.checkout.CheckoutManager
import app.ui.UiStateEvent
import com.braronia.app.R
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.core.models.EstimateAddress
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import state.RequestStatus
import state.UiState

/**
 * Checks [address] for delivery from the chosen location (POST ba/locations/{id}/delivery-estimate).
 * In the zone, the address and its estimate become the checkout's (syncAddressCoroutine, then
 * checkoutState); otherwise the backend's message is the view model's state. An address that is
 * not [isValid] is refused without a request.
 */
class ValidateAddressCoroutine(private val address: Address, private val viewModel: AddressViewModel, private val isValid: Boolean) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The continuation is ignored. The view model is cast to AddressViewModel, so any other
     * ProfileViewModel throws a ClassCastException here.
     */
    constructor(address: Address, viewModel: ProfileViewModel, continuation: Continuation<*>?, isValid: Boolean) : this(address, viewModel as AddressViewModel, isValid)

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is set before any work, so the screen reflects the check even while the request
        // is pending.
        viewModel.state.value = UiStateEvent(UiState.loading())
        val repository = viewModel.repository
        val manager = CheckoutManager.getInstance(viewModel.application)
        val request = EstimateRequest(EstimateAddress(address.address, address.city, address.state, address.zipCode),
            manager.getSubtotal(), null)
        val estimate = try {
            // isValid and the "address incomplete" text go to the repository, which decides
            // whether to refuse without a request.
            repository.validateDeliveryAddress(request, repository.getId(), isValid, viewModel.application.getString(R.string.address_incomplete))
        } catch (e: Exception) {
            AppLogger.error(e, "delivery estimate failed")
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR, message = e.localizedMessage))
            // Returning here leaves both the checkout settings and the address untouched.
            return
        }
        val summary = estimate.data
        if (summary != null) {
            // The zone's fee is the delivery's: getDeliveryFee reads it from the selected delivery area (in units).
            if (manager.hasSettings()) manager.checkoutSettings = manager.checkoutSettings.let {
                // The fee arrives in minor units: BigDecimal.valueOf(450, 2) gives 4.50, and a
                // missing fee gives 0.00. Settings without delivery areas get a new, empty
                // DeliveryAreas to hold the fee.
                it.copy(deliveryAreas = (it.deliveryAreas ?: CheckoutSettings.DeliveryAreas()).copy(selectedFee = BigDecimal.valueOf(summary.fee ?: 0L, 2)))
            }
            syncAddressCoroutine(viewModel, summary, address)
        } else {
            // A refused address changes nothing accepted: the zone fee goes only when no address is the checkout's.
            if (manager.hasSettings() && manager.address == null) manager.checkoutSettings.deliveryAreas?.selectedFee = null
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR, message = estimate.message))
        }
    }
}
