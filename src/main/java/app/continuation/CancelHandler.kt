/*
 * Releases a completed state's token on its owner when a completion fires, ignoring the cause.
 */
package app.continuation

import functions.CompletionHandler
import kotlin.jvm.internal.Lambda

class CancelHandler(
    val owner: CancellableContinuation,
    val state: CompletedState,
    val index: Int) : Lambda<Unit>(1), CompletionHandler<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // Index 0 releases directly; any other value, negatives included, first stores the token
        // through ownerUpdater.
        when (index) {
            0 -> {
                owner.release(state.token)
            }
            else -> {
                // Record the token as the current holder before releasing it
                CancellableContinuation.ownerUpdater.set(owner, state.token)
                owner.release(state.token)
            }
        }
    }
}
