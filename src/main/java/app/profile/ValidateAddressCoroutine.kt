package app.profile

import com.braronia.app.core.models.Address
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Checks [address] for delivery (ScreenActionRunner kind 5). Written with ScreenActionRunner as
 * its name only: the addresses job gives it its body.
 */
class ValidateAddressCoroutine(
    @Suppress("UNUSED_PARAMETER") address: Address,
    @Suppress("UNUSED_PARAMETER") viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") isValid: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TODO("the address check joins with the addresses job")
    }
}
