/*
 * A coroutine block that, when run, posts the tapped article to the main view model's
 * openArticleEvent wrapped in a UiStateEvent. postValue delivers it to observers on the main
 * thread.
 */
package common

import app.api.ArticleEntity
import app.main.MainViewModel
import app.ui.UiStateEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** An article row was tapped: the main screen is asked to open it (openArticleEvent, MainActivityCallback kind 0). */
class ItemAction(private val viewModel: MainViewModel, private val article: ArticleEntity) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, article: ArticleEntity, continuation: Continuation<*>?) : this(viewModel, article)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.openArticleEvent.postValue(UiStateEvent(article))
}
