/*
 * A coroutine block that reloads the main view model's data and, when force is set, then reloads
 * the counts as well. The extra constructor takes a continuation and ignores it.
 */
package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reselecting the shown page: reloads what the pages show ([force] also the counts). */
class LoadTabsSuspend(private val viewModel: MainViewModel, private val force: Boolean) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, force: Boolean, continuation: Continuation<*>?) : this(viewModel, force)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
        if (force) viewModel.loadCounts()
    }
}
