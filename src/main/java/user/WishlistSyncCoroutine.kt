/*
 * Emits loading, initializes the wishlist view model's repository, then emits success carrying the
 * user passed in. The emits run in that order, and an exception from initialize leaves observers
 * holding the loading state.
 */
package user

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.wishlist.WishlistViewModel
import com.braronia.app.core.models.User
import kotlin.coroutines.Continuation
import state.UiState

/**
 * The wishlist's state for the signed-in user (a liveData block built from Java; the continuation
 * is unused): loading, then success with the user, or with null for a guest.
 */
class WishlistSyncCoroutine(
    private val application: Application,
    private val user: User?,
    private val viewModel: WishlistViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (LiveDataScope<UiState<User>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<UiState<User>>) {
        scope.emit(UiState.loading(null))
        viewModel.repository.initialize()
        scope.emit(UiState.success(user))
    }
}
