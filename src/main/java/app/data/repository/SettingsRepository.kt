package app.data.repository

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.api.ArticleEntity
import app.db.dao.ArticleDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase
import kotlinx.coroutines.flow.Flow

/** The shop's content kept on the device: the cached articles list. */
open class SettingsRepository(context: Context) {
    protected val context: Context = context.applicationContext

    /** The cached articles and their remote keys. */
    @JvmField
    val articlesDao: ArticleDao = SooDatabase.getInstance(this.context).articleDao()

    val api: ApiService by lazy {
        ApiFactory.create(this.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
    }

    /**
     * The articles with this isFeatured flag as the table holds them; the backend's pages are
     * stored there first (ArticlesMediator), so the list keeps its rows when the backend fails.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun articles(featured: Boolean): Flow<PagingData<ArticleEntity>> {
        @Suppress("UNCHECKED_CAST")
        val source = FeaturedArticlesQuery(this, featured) as () -> PagingSource<Int, ArticleEntity>
        return Pager(PagingConfig(pageSize = PAGE_SIZE), remoteMediator = ArticlesMediator(this, featured), pagingSourceFactory = source).flow
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
