package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveAddressLauncher(viewModel: AddressViewModel, address: Address){
    // Runs the whole save, state changes included, on the IO dispatcher.
    withContext(Dispatchers.IO) {
        saveAddressCoroutine(viewModel, address)
    }
}
