/*
 * Paging calls load on refresh and on append; the next page number survives between calls only in
 * the stored remote key row.
 */
package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.api.ArticleEntity
import com.braronia.app.core.models.ArticleRemoteKey
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Fills the articles table from GET articles?page&isFeatured: page 1 on refresh (replacing the
 * stored rows), then the page its remote key names. A page's rows and its key are stored in one
 * transaction; a failed request leaves the table as it was.
 */
@OptIn(ExperimentalPagingApi::class)
class ArticlesMediator(private val repository: SettingsRepository, private val featured: Boolean) :
    RemoteMediator<Int, ArticleEntity>() {
    /** The remote key's row: one per isFeatured list. */
    private val key = "articles_$featured"

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ArticleEntity>): MediatorResult {
        val dao = repository.articlesDao
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            // Page 1 is always the first page, so nothing lies before it.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // A missing key row or a null nextPage ends appending; a key with nextPage 3 fetches
            // page 3.
            LoadType.APPEND -> withContext(Dispatchers.IO) { dao.getRemoteKey(key) }?.nextPage
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            // execute blocks, so the call runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) { repository.api.getArticles(page, featured).execute() }
            val body = response.body()
            // An error status or a missing body becomes an HttpException before anything is
            // written.
            if (!response.isSuccessful || body == null) return MediatorResult.Error(HttpException(response))
            withContext(Dispatchers.IO) {
                dao.database.runInTransaction {
                    // Deleting inside the transaction means a failing insert rolls back and the
                    // old rows stay.
                    if (loadType == LoadType.REFRESH) {
                        dao.deleteArticles(featured)
                        dao.deleteRemoteKey(key)
                    }
                    dao.insertArticles(body.items.orEmpty())
                    dao.insertRemoteKey(ArticleRemoteKey(key, body.nextPage))
                }
            }
            // A null nextPage in the body marks the last page.
            MediatorResult.Success(endOfPaginationReached = body.nextPage == null)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        }
    }
}
