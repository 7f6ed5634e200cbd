/*
 * A suspending entry point for an address delete; it returns only after the request and its state
 * reports have finished.
 */
package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAddressLauncher(viewModel: AddressViewModel, address: Address){
    // Runs the whole delete, state changes included, on the IO dispatcher.
    withContext(Dispatchers.IO) {
        deleteAddressCoroutine(viewModel, address)
    }
}
