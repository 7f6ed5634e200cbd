/*
 * Implements a suspend function type so that Java can pass an instance as a liveData builder
 * block. Each run emits exactly one UiState, and the status of itemsState decides which one.
 */
package items

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.data.repository.AddressCache
import app.ui.items.ItemsViewModel
import kotlin.coroutines.Continuation
import state.RequestStatus
import state.UiState

/**
 * The items screen's state, a UiState whose data pairs the item list with whether the empty view
 * shows. Loading and error keep the list the view model holds; an expired list shows as loading
 * until fresh items arrive. Built from Java as a liveData block (the continuation is unused).
 */
class ItemsLoadCoroutine(
    private val itemsState: UiState<*>?,
    private val viewModel: ItemsViewModel,
    private val isExpired: Boolean?,
    private val repository: AddressCache,
    private val application: Application,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (LiveDataScope<UiState<Pair<List<*>?, Boolean>>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<UiState<Pair<List<*>?, Boolean>>>) {
        // current is the list and empty flag the view model already holds. It is emitted for an
        // error, for loading, and for a null itemsState or status, all of which take the else
        // branch.
        val current = Pair<List<*>?, Boolean>(viewModel.items, viewModel.showEmpty)
        when (itemsState?.status) {
            RequestStatus.ERROR -> scope.emit(UiState.error(itemsState.message, current))
            RequestStatus.SUCCESS -> {
                // Data that is null or not a List counts as an empty list. For example, SUCCESS
                // with no items gives (emptyList, true), so the empty view shows.
                val items = itemsState.data as? List<*> ?: emptyList<Any>()
                val loaded = Pair<List<*>?, Boolean>(items, items.isEmpty())
                // A null isExpired counts as not expired.
                scope.emit(if (isExpired == true) UiState.loading(loaded) else UiState.success(loaded))
            }
            else -> scope.emit(UiState.loading(current))
        }
    }
}
