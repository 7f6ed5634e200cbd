/*
 * Runs updateAddressCoroutine on the IO dispatcher and suspends the caller until it finishes.
 */
package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAddressLauncher(viewModel: AddressViewModel, address: Address){
    withContext(Dispatchers.IO) {
        updateAddressCoroutine(viewModel, address)
    }
}
