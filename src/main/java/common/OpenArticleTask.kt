/*
 * A coroutine block that, when run, hands the article straight to the main view model's
 * openArticle. ItemAction instead posts an event for observers.
 */
package common

import app.api.ArticleEntity
import app.main.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens an article: the main view model keeps it for the article page (18). */
class OpenArticleTask(private val viewModel: MainViewModel, private val article: ArticleEntity) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: MainViewModel, article: ArticleEntity, continuation: Continuation<*>?) : this(viewModel, article)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.openArticle(article)
}
