/*
 * Runs the view model's loadSettings in whatever coroutine invokes it; the scope is not read.
 */
package splash

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the settings, and with them the theme of the splash, again. */
class ThemeUpdateTask(private val viewModel: ThemeViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSettings()
}
