/*
 * Shows the orders page (index 2) and the order card (index 9) inside MainActivity against a local
 * ShopBackend, with orders seeded through addOrder for the signed-in account. Setup signs in and
 * picks loc-downtown. Teardown stops the backend and clears all Room tables, which drops any
 * stored orders. The list is read from the paging adapter's snapshot, not from views, so items not
 * yet laid out still count.
 */
package app.ui.items

import app.testing.waitFor
import android.app.Application
import android.content.Intent
import android.os.Looper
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /**
     * Builds a fresh activity by default, but takes one so a test can later read the order card
     * from the same activity.
     */
    private fun ordersPage(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): OrdersFragment {
        main.showPage(2)
        // Waits until the tag resolves to an OrdersFragment, so the cast below succeeds.
        waitFor { main.supportFragmentManager.findFragmentByTag("f2") is OrdersFragment }
        return main.supportFragmentManager.findFragmentByTag("f2") as OrdersFragment
    }

    /**
     * Null until the fragment tagged f9 is an OrderFragment with a view; the number is the text of
     * its tvOrderNumber.
     */
    private fun orderCardNumber(main: MainActivity): CharSequence? =
        (main.supportFragmentManager.findFragmentByTag("f9") as? OrderFragment)?.view?.findViewById<TextView>(R.id.tvOrderNumber)?.text

    /**
     * Titles of every item loaded into the paging snapshot, in list order.
     */
    private fun shown(page: OrdersFragment) = page.adapter.snapshot().items.map { it.title }

    @Test
    fun listsTheOrdersNewestFirstAndKeepsThemWhenTheBackendFails() {
        for (title in listOf("First", "Second", "Third")) {
            // Each order is posted as JSON for the account; only the titles are checked.
            backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "$title", "amount": 1250}""").asJsonObject)
        }
        // Page 1 holds two orders; the third comes with page 2 as the list reaches its end.
        val page = ordersPage()
        waitFor { shown(page) == listOf("Third", "Second", "First") }

        // Mistake: the backend fails; the stored orders still show.
        backend.failNext(100, 500)
        // A fresh page is built so that it has to load again while the backend is failing.
        val again = ordersPage()
        waitFor { shown(again) == listOf("Third", "Second", "First") }
    }

    @Test
    fun aTapShowsTheOrderInTheOrderCard() {
        backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "First"}""").asJsonObject)
        // addOrder returns the stored JSON, whose uuid the push intent uses below.
        val second = backend.addOrder("ada@example.com", JsonParser.parseString("""{"location": "loc-downtown", "title": "Second", "amount": 1233, "tip_amount": 100}""").asJsonObject)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = ordersPage(main)
        waitFor { shown(page) == listOf("Second", "First") }
        // A row shows the order's total with its tip, and no separator without a payment status.
        val rows = page.view as RecyclerView
        // An amount of 1233 plus the 100 tip gives the $13.33 shown.
        assertEquals("$13.33", (rows.findViewHolderForAdapterPosition(0) as OrdersFragment.RowHolder).row.description.text.toString())
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tap goes where a push's order_uuid goes: the root view model's select, then page 9.
        waitFor { orderCardNumber(main) == "#1001" }

        // A push's order_uuid, cold: page 9 with that order, still there after a resume.
        val intent = Intent(app, MainActivity::class.java).putExtra("order_uuid", second.get("uuid").asString)
        // A new activity started with order_uuid in its intent opens the card for the second
        // order, numbered #1002.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitFor { orderCardNumber(controller.get()) == "#1002" }
        // Pausing and resuming must leave the pager on page 9.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, controller.get().binding.viewPager.currentItem)
    }
}
