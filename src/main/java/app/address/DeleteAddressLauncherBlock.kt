/*
 * Wraps deleteAddressLauncher as a suspend function of a CoroutineScope so it can be passed as a
 * coroutine block. The scope argument and the continuation are ignored; viewModel and address are
 * fixed at construction.
 */
package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes [address] (ScreenActionRunner kind 4): the deleteAddressLauncher block, run in [viewModel]'s scope. */
class DeleteAddressLauncher(
    private val viewModel: AddressViewModel,
    private val address: Address,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = deleteAddressLauncher(viewModel, address)
}
