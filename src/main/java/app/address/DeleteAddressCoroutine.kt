/*
 * Deletes an address on the server and, only if that succeeds, in local storage, reporting each
 * stage through the view model's state.
 */
package app.address

import app.api.ErrorParser
import app.data.repository.deleteStoredAddress
import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.ui.UiStateEvent
import com.braronia.app.R
import state.RequestStatus
import state.UiState

/**
 * Reports loading, then success or error, through state; any exception from the request or the
 * local update ends as an ERROR state carrying its localized message.
 */
internal suspend fun deleteAddressCoroutine(viewModel: AddressViewModel, address: Address) {
    try {
        // Set from the caller's dispatcher; state forwards it to the main thread when needed.
        viewModel.state.value = UiStateEvent(UiState.loading())
        // Builds the delete call for the address id and runs it through the repository.
        val result = viewModel.repository.executeRequest(
            viewModel.repository.api.deleteAddress(address.id)
        )
        // An answer with a non-2xx code lands here as an unsuccessful result, not as an exception.
        if (result.isSuccessful) {
            // The local repository update runs only after the server call succeeded.
            withContext(Dispatchers.IO) {
                viewModel.repository.deleteStoredAddress(address)
            }
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.SUCCESS,
                message = viewModel.application.getString(R.string.address_saved_success)))
        } else {
            // The generic error is shown when the body yields no message.
            val errorMessage = ErrorParser.parse(result.errorBody())
                ?: viewModel.application.getString(R.string.address_saved_error)
            viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR, message = errorMessage))
        }
    } catch (fault: Exception) {
        // Logged at debug level before the message is reported.
        Timber.d(fault)
        // localizedMessage may be null, so the error state can carry no message.
        viewModel.state.value = UiStateEvent(UiState(RequestStatus.ERROR,
            message = fault.localizedMessage))
    }
}
