/*
 * Serves shop content: a Paging flow of articles backed by Room, with ArticlesMediator filling the
 * table, plus string preferences, the chosen location's checkout settings and its address. The
 * chosen location comes from PreferenceStore, and the menu used for the settings comes from
 * AddressDao's current menu. Blocking reads run on Dispatchers.IO.
 */
package app.data.repository

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.api.ArticleEntity
import app.api.OrderSettings
import app.data.PreferenceStore
import app.db.dao.AddressDao
import app.db.dao.ArticleDao
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.db.SooDatabase
import config.ConfigLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The shop's content kept on the device: the cached articles list. */
open class SettingsRepository(context: Context) {
    /**
     * The application context, so the repository holds no activity.
     */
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
        // FeaturedArticlesQuery is the paging source factory; Pager calls it for each new
        // PagingSource it needs.
        @Suppress("UNCHECKED_CAST")
        val source = FeaturedArticlesQuery(this, featured) as () -> PagingSource<Int, ArticleEntity>
        // The mediator and the source take the same featured flag, so the rows the mediator writes
        // are the ones the source reads. PAGE_SIZE 10 sets how many rows a load asks for.
        return Pager(PagingConfig(pageSize = PAGE_SIZE), remoteMediator = ArticlesMediator(this, featured), pagingSourceFactory = source).flow
    }

    /** The app preference [key] (a string), or null when none is kept. */
    suspend fun getSetting(key: String?): String? =
        withContext(Dispatchers.IO) { ConfigLookup.getPreferences(context)?.getString(key, null) }

    /**
     * The order rules of the chosen location's current menu (GET menus/{menu}/checkout-settings, the
     * menu ConfigLookup.load asks for); null before a location is chosen or when the backend sends none.
     */
    suspend fun loadSettings(): OrderSettings? {
        // With no chosen location, null is returned without a backend call.
        val location = PreferenceStore.holder.getInstance(context).currentLocationId ?: return null
        return withContext(Dispatchers.IO) {
            // When the location has no current menu row, the location id itself is sent as the
            // menu id.
            val menu = AddressDao.getInstance(context).currentMenu(location)?.uuid ?: location
            // This calls Retrofit directly rather than the repository's execute; an unsuccessful
            // response has a null body and so yields null.
            api.getCheckoutSettings(menu).execute().body()?.menu
        }
    }

    /** The address of the location with this uuid, or of the chosen one, as GET ba/locations lists it; null when it isn't listed. */
    suspend fun fetchAddress(locationUuid: String?): String? =
        BillingRepository.fetchLocation(BillingRepository(context), locationUuid ?: PreferenceStore.holder.getInstance(context).currentLocationId)?.address

    companion object {
        const val PAGE_SIZE = 10
    }
}
