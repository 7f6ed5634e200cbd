/*
 * Reloads the signed-in account on a CheckoutViewModel by calling loadUser with null, so the
 * repository's stored user decides the result flag. Only the view model is kept. invoke ignores
 * its scope and the Resource that loadUser returns, so result is the only outcome.
 */
package app.checkout

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After a sign-in (ScreenActionRunner kind 7): the sign-in view model loads the signed-in user.
 * Launched from Java as a coroutine block (the continuation is unused).
 */
class LoginCheckoutCoroutine(
    private val viewModel: CheckoutViewModel,
    @Suppress("UNUSED_PARAMETER") userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadUser(null)
    }
}
