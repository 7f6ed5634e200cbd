package app.ui.items

import app.testing.waitFor
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.network.ApiFactory
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.R
import com.braronia.app.main.MainActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ShopBackend

/** The orders page (main page 2), signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()

    @Before
    fun signIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
    }

    @After
    fun stop() {
        backend.stop()
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    private fun ordersPage(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): OrdersFragment {
        main.showPage(2)
        waitFor { main.supportFragmentManager.findFragmentByTag("f2") is OrdersFragment }
        return main.supportFragmentManager.findFragmentByTag("f2") as OrdersFragment
    }

    private fun orderCardNumber(main: MainActivity): CharSequence? =
        (main.supportFragmentManager.findFragmentByTag("f9") as? OrderFragment)?.view?.findViewById<TextView>(R.id.tvOrderNumber)?.text

    private fun shown(page: OrdersFragment) = page.adapter.snapshot().items.map { it.title }

    @Test
    fun listsTheOrdersNewestFirstAndKeepsThemWhenTheBackendFails() {
        for (title in listOf("First", "Second", "Third")) {
            backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "$title", "amount": 1250}""").asJsonObject)
        }
        // Page 1 holds two orders; the third comes with page 2 as the list reaches its end.
        val page = ordersPage()
        waitFor { shown(page) == listOf("Third", "Second", "First") }

        // Mistake: the backend fails; the stored orders still show.
        backend.failNext(100, 500)
        val again = ordersPage()
        waitFor { shown(again) == listOf("Third", "Second", "First") }
    }

    @Test
    fun aTapShowsTheOrderInTheOrderCard() {
        backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "First"}""").asJsonObject)
        backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "Second"}""").asJsonObject)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = ordersPage(main)
        waitFor { shown(page) == listOf("Second", "First") }
        (page.view as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tap goes where a push's order_uuid goes: the root view model's select, then page 9.
        waitFor { orderCardNumber(main) == "#1001" }
    }
}
