/*
 * Tests OrderDetailsFragment, the main pager's page 1, inside MainActivity against a ShopBackend
 * server that holds orders added through order(). home() builds a new MainActivity, keeps its
 * controller for pause and resume, shows page 1 and returns the fragment. The tests then check the
 * last order card, reordering into the cart, delivery tracking and a guest's home. signIn() sets
 * loc-downtown as the current location, and stop() empties Room between tests.
 */
package app.ui.items

import app.testing.waitFor
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.CartLine
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.network.ApiFactory
import app.pricing.PriceCalculator
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.main.MainActivity
import com.google.gson.JsonParser
import databinding.OrderDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import stubs.ShopBackend

/** The main pager's pages and the home page's last order, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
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
     * Adds an order built from the given JSON under the signed-in account on the backend.
     */
    private fun order(json: String) = backend.addOrder("ada@example.com", JsonParser.parseString(json).asJsonObject)

    /**
     * Replaced by every home() call, so pause and resume act on the latest activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun home(): Pair<MainActivity, OrderDetailsFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.showPage(1)
        waitFor { main.supportFragmentManager.findFragmentByTag("f1") is OrderDetailsFragment }
        return main to main.supportFragmentManager.findFragmentByTag("f1") as OrderDetailsFragment
    }

    @Test
    fun homeShowsTheLastOrderAndReorderOpensTheCart() {
        // Of the two orders, the loc-downtown one, added second, is the one expected on the card.
        order("""{"location": "loc-harbor", "amount": 900, "status": "done"}""")
        order("""{"location": "loc-downtown", "amount": 1250, "tip_amount": 200, "status": "ready", "status_label": "Ready for pickup",
            "items": [{"uuid": "item-bagel", "quantity": 2}, {"uuid": "item-croissant", "quantity": 1}]}""")
        val (main, page) = home()
        val binding = OrderDetailsBinding.bind(page.requireView())
        waitFor { binding.tvOrderNumber.text.toString() == "#1002" }
        // 1250 plus the 200 tip makes 1450 cents, shown as $14.50.
        assertEquals("$14.50", binding.tvTotal.text.toString())
        assertEquals("Ready for pickup", binding.tvStatus.text.toString())

        // Cancelled, the question leaves the cart as it was.
        PriceCalculator.holder.getInstance(app).saveItems(listOf(CartLine("item-espresso", "Espresso", 2, 250, 0.0)))
        binding.btnReOrder.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Gives any delayed reaction to the cancel 500 ms to run before the cart is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("item-espresso"), PriceCalculator.holder.getInstance(app).items.map { it.uuid })

        binding.btnReOrder.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { main.binding.viewPager.currentItem == 15 }
        // The cart holds the order's lines instead of what it held; the badge counts them.
        val cart = PriceCalculator.holder.getInstance(app)
        waitFor { cart.items.map { it.uuid to it.quantity } == listOf("item-bagel" to 2, "item-croissant" to 1) }
        // The badge counts quantities, 2 bagels plus 1 croissant, not the 2 lines.
        waitFor { main.binding.bottomNavView.getBadge(R.id.navigation_cart)?.number == 3 }

        // A location is chosen: a resume stays on the page, with no locations prompt.
        controller.pause().resume()
        // Runs whatever the resume posted before the page is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(15, main.binding.viewPager.currentItem)
    }

    @Test
    fun noOrderNoCardAndADeliveryIsTracked() {
        order("""{"location": "loc-harbor", "amount": 900, "status": "done"}""")
        // The account's only order is a finished one at loc-harbor, and no last order card is
        // expected for it.
        val (_, empty) = home()
        // The home page has loaded once its featured items are in (they come after the last order).
        val loaded = ViewModelProvider(empty, empty.viewModelFactory)[ItemsViewModel::class.java]
        waitFor { loaded.popularItems.value != null }
        assertEquals(View.GONE, OrderDetailsBinding.bind(empty.requireView()).layoutLastOrder.visibility)

        order("""{"location": "loc-downtown", "amount": 1000, "status": "delivering", "is_delivery": true,
            "doordash_track_url": "https://track.example/o1", "doordash_delivery": {"status": "pick_up"}}""")
        // A second home() builds a new activity, which loads the delivering order added just
        // before.
        val (main, page) = home()
        val binding = OrderDetailsBinding.bind(page.requireView())
        // The track button shows by default: wait for the order card, which shows with the order.
        waitFor { binding.layoutLastOrder.visibility == View.VISIBLE && binding.btnTrackOrder.visibility == View.VISIBLE }
        binding.btnTrackOrder.performClick()
        // The intent that the tap started; its data must be the order's tracking URL.
        val opened: Intent = shadowOf(app).nextStartedActivity
        assertEquals("https://track.example/o1", opened.dataString)
        main.showPage(0)
        waitFor { main.supportFragmentManager.findFragmentByTag("f0") is ArticlesFragment }
        // Once page 0 shows, no fragment with that class name may remain in the activity's
        // fragment manager.
        assertTrue(main.supportFragmentManager.fragments.none { it.javaClass.simpleName == "MainPageFragment" })
    }

    @Test
    fun aGuestsHomeAsksForNoLastOrderAndLeavesTheLocationsOpen() {
        // Signed out, so the home page loads as a guest.
        runBlocking { SiteRepository(app).logout() }
        val (main, page) = home()
        val loaded = ViewModelProvider(page, page.viewModelFactory)[ItemsViewModel::class.java]
        // A resume loads home again; the location button is tapped while that load is under way.
        controller.pause().resume()
        page.requireView().findViewById<TextView>(R.id.btnLocation)!!.performClick()
        waitFor { main.binding.viewPager.currentItem == 13 }
        // Waiting for the load to finish, then 500 ms more, checks that its end does not move the
        // pager off page 13.
        waitFor { loaded.isLoading.value == false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(13, main.binding.viewPager.currentItem)
        // A guest's home page must never request the last order.
        assertTrue(backend.requests().none { it.path == "customers/orders/last" })
    }
}
