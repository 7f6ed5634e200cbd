package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves [address] (ScreenActionRunner kind 4): the saveAddressLauncher block, run in [viewModel]'s scope. */
class SaveAddressLauncher(
    private val viewModel: AddressViewModel,
    private val address: Address,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = saveAddressLauncher(viewModel, address)
}
