package app.address

import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves [address] (ScreenActionRunner kind 4). Written with ScreenActionRunner as its name only:
 * it runs saveAddressLauncher once SaveAddressLauncher.kt joins with the addresses job.
 */
class SaveAddressLauncher(
    @Suppress("UNUSED_PARAMETER") viewModel: AddressViewModel,
    @Suppress("UNUSED_PARAMETER") address: Address,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TODO("saveAddressLauncher joins with the addresses job")
    }
}
