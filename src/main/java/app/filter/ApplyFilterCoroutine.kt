/*
 * A coroutine block that applies an item's name as the filter. A null item or a null name applies
 * the null filter, which FilterViewModel treats as passing every line.
 */
package app.filter

import api.ApiItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Applies [item]'s name as the filter (ScreenActionRunner kind 2). Launched from Java as a coroutine
 * block (the continuation is unused).
 */
class ApplyFilterCoroutine(
    private val viewModel: FilterViewModel,
    private val item: ApiItem?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyFilter(item?.name)
    }
}
