/*
 * A coroutine block that only calls loadCounts on the main view model. That call rereads the
 * session, the navigation flags, the order count and the store status.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After a sign-in or a new password (ScreenActionRunner kinds 7 and default): the main screen reads
 * the session again. Launched from Java as a coroutine block (the continuation is unused).
 */
class MainCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadCounts()
    }
}
