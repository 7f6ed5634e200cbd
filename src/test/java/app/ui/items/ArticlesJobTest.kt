/*
 * Tests the articles feed at three levels against a ShopBackend server that serves five titles in
 * two pages. The levels are the whole screen inside MainActivity, the QueryPagingSource that
 * FeaturedArticlesQuery returns, and ArticlesMediator on its own. All of them share the Room
 * database, which only stop() empties, so rows written early in a test are still there later in
 * the same test.
 */
package app.ui.items

import app.testing.waitFor
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.recyclerview.widget.RecyclerView
import app.api.ArticleEntity
import app.article.ArticleFragment
import app.data.repository.ArticlesMediator
import app.data.repository.FeaturedArticlesQuery
import app.data.repository.SettingsRepository
import app.db.dao.QueryPagingSource
import app.network.ApiFactory
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.ArticleRemoteKey
import com.braronia.app.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ShopBackend

/** The articles list (main page 0): Room and paging against the backend stand-in, and a tap opening page 18. */
@RunWith(RobolectricTestRunner::class)
class ArticlesJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()
    /**
     * The order in which the backend serves them: the first three come on page 1 and the last two
     * on page 2, and lists are compared in this order.
     */
    private val titles = listOf("Our spring menu", "Harbor opens", "Rewards are here", "Meet our coffee", "Holiday hours")

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
        io { SooDatabase.getInstance(app).clearAllTables() }
    }

    /**
     * Runs a suspending block on Dispatchers.IO and blocks the test thread until it returns, since
     * Room refuses database work on the main thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /** Runs the main looper until [done] holds (the backend and the database answer on other threads). */
    private fun <T : Fragment> show(main: MainActivity, fragment: T): T {
        // commitNow adds the fragment synchronously, so its view exists as soon as this returns.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The titles of the items the paging adapter currently holds, not just those laid out on
     * screen.
     */
    private fun shown(list: ArticlesFragment) = list.adapter.snapshot().items.map { it.title }

    @Test
    fun listKeepsItsRowsAndATapOpensTheArticle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = show(main, ArticlesFragment())
        // Page 1 (three articles) and, as the list reaches its end, page 2.
        waitFor { shown(list) == titles }

        // Added before the tap so that the article page's WebView exists to be checked.
        val page = show(main, ArticleFragment())
        // Position 1 holds the second title, Harbor opens, whose URL and title the waits below
        // expect.
        val row = (list.requireView() as RecyclerView).findViewHolderForAdapterPosition(1)!!
        row.itemView.performClick()
        waitFor { main.binding.viewPager.currentItem == 18 }
        waitFor { shadowOf(page.requireBinding().webView).lastLoadedUrl == "https://www.example.com/news/harbor-opens" }
        waitFor { main.binding.toolbar.title == "Harbor opens" }

        // Mistake: the backend fails; the stored articles still show.
        backend.failNext(100, 500)
        val again = show(Robolectric.buildActivity(MainActivity::class.java).setup().get(), ArticlesFragment())
        var refresh: LoadState? = null
        // Records the remote mediator's refresh state; an Error proves that the network refresh
        // was tried and failed.
        again.adapter.addLoadStateListener { refresh = it.mediator?.refresh }
        waitFor { refresh is LoadState.Error }
        assertEquals(titles, shown(again))
    }

    @Test
    fun daoFlowIsInvalidatedByAnArticleWrite() {
        val repository = SettingsRepository(app)
        @Suppress("UNCHECKED_CAST")
        val source = FeaturedArticlesQuery(repository, false).invoke() as QueryPagingSource<ArticleEntity>
        // A refresh with no key, a load size of 10 and no placeholders, which reads the first page
        // of an empty database.
        val first = io { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
        assertEquals(emptyList<ArticleEntity>(), (first as PagingSource.LoadResult.Page).data)

        // Mistake: a write to another table leaves it valid.
        io {
            repository.articlesDao.insertRemoteKey(ArticleRemoteKey("articles_false", 2))
            // Makes Room's invalidation tracker check for changed tables now, so the assertion
            // below cannot pass merely because that check had not yet run.
            repository.articlesDao.database.invalidationTracker.refreshVersionsSync()
        }
        assertFalse(source.invalid)

        io { repository.articlesDao.insertArticles(listOf(ArticleEntity("a1", "T", null, "https://www.example.com/a1", null, null, false))) }
        // Invalidation reaches the source asynchronously, hence the wait.
        waitFor { source.invalid }
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun mediatorAppendsFromTheKeyUntilTheEnd() {
        val repository = SettingsRepository(app)
        val mediator = ArticlesMediator(repository, false)
        // No pages loaded, no anchor position and a page size of 10, so the mediator has only its
        // stored remote key to go on.
        val state = PagingState<Int, ArticleEntity>(emptyList(), null, PagingConfig(10), 0)
        val stored = { io { repository.articlesDao.getArticles(false).map { it.title } } }

        assertFalse((io { mediator.load(LoadType.REFRESH, state) } as MediatorResult.Success).endOfPaginationReached)
        assertEquals(titles.take(3), stored())
        assertTrue((io { mediator.load(LoadType.APPEND, state) } as MediatorResult.Success).endOfPaginationReached)
        assertEquals(titles, stored())

        // At the end of the list an append asks the backend nothing.
        val last = backend.lastRequest()
        assertTrue((io { mediator.load(LoadType.APPEND, state) } as MediatorResult.Success).endOfPaginationReached)
        // assertSame compares identity: the same last request object means no new request reached
        // the backend.
        assertSame(last, backend.lastRequest())
    }
}
