/*
 * Works as a suspend function object: invoking it runs the repository's deleteCard through the
 * view model's show, which publishes the cards in the result and sets message when the request
 * fails.
 */
package app.cards

import card.SavedCard
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Deletes [card] at the shop and from the device, then shows the cards left. Launched from Java
 * as a coroutine block (the continuation is unused).
 */
class DeleteSavedCardCoroutine(
    private val viewModel: SavedCardViewModel,
    private val card: SavedCard,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.show { viewModel.repository.deleteCard(card) }
    }
}
