/*
 * Sends an address update through the repository and reports each stage as a UiStateEvent on
 * viewModel.state: loading first, then either success or error. After a successful response the
 * repository re-syncs addresses. An error message comes from the parsed error body, a fallback
 * string resource, or the exception's localized message.
 */
package app.address

import app.api.ErrorParser
import com.braronia.app.core.models.Address
import timber.log.Timber
import app.ui.UiStateEvent
import com.braronia.app.R
import state.RequestStatus
import state.UiState

internal suspend  fun updateAddressCoroutine(viewModel: AddressViewModel, address: Address) {
    try {
        viewModel.state.value = UiStateEvent(UiState.loading())
        // The caller's Address object is changed in place, so the default flag stays set even when
        // the request fails.
        address.defaultAddress = true
        val result = viewModel.repository.executeRequest(
            viewModel.repository.api.updateAddress(address.id, address))
        if (result.isSuccessful) {
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.SUCCESS,
                message = viewModel.application.getString(R.string.address_update_success)))
            viewModel.repository.syncAddresses()
        } else {
            // A null parse result falls back to the generic update-error string.
            val errorMessage = ErrorParser.parse(result.errorBody())
                ?: viewModel.application.getString(R.string.address_update_error)
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR,
                message = errorMessage))
        }
    } catch (fault: Exception) {
        // Any exception ends in an ERROR state, including one from syncAddresses after success,
        // which replaces the success event already posted.
        Timber.d(fault)
        viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR,
            message = fault.localizedMessage))
    }
}
