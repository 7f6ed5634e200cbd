/*
 * Drives the real activities and fragments under Robolectric. Each test signs in against its own
 * started backend, loads checkout settings for a location, fills the cart through PriceCalculator,
 * then clicks views and waits for texts or manager state. CheckoutManager is one process-wide
 * instance shared by all tests, so setup clears its listeners and teardown stops the backend and
 * empties the database. Helpers read visible texts, the latest dialog and the activity a screen
 * starts for result, and hand results back by hand.
 */
package app.cart

import app.testing.waitFor
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.CartLine
import androidx.navigation.fragment.NavHostFragment
import app.address.AddressFragment
import app.checkout.CheckoutManager
import app.checkout.handlers.OrderDetailFragment
import app.data.PreferenceStore
import app.data.repository.AppRepository
import app.data.repository.MerchantSession
import app.data.repository.SiteRepository
import app.network.ApiFactory
import app.pricing.PriceCalculator
import com.braronia.app.R
import com.braronia.app.checkout.AddressActivity
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.checkout.InfoActivity
import com.braronia.app.checkout.step_one.StepOneFragment
import com.braronia.app.checkout.summary.SummaryFragment
import com.braronia.app.user.address.validate.ValidateAddressFragment
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.User
import com.braronia.app.pay_methods.PayMethodFragment
import com.braronia.app.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ConfigLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ShopBackend

/** The cart page, its checks and store dialogs, and checkout, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test gets its own started backend, which
     * stop() shuts down.
     */
    private val backend = ShopBackend(0).start()
    /**
     * A getter: every use asks getInstance again rather than keeping a reference.
     */
    private val manager get() = CheckoutManager.getInstance(app)

    @Before
    fun signIn() {
        // The checkout outlives earlier tests' activities, which are not destroyed: their lists would go
        // on following this test's settings (a paged list submitted again mid-diff breaks its RecyclerView).
        manager.listeners.clear()
        // Set before the login below so that the login's requests reach this test's backend.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
        // Every test starts at this location; a test that needs another calls chooseLocation
        // again.
        chooseLocation("loc-downtown")
    }

    @After
    fun stop() {
        backend.stop()
        // Cleared on the IO dispatcher because Room refuses this call on the main thread; the next
        // test then signs in to an empty database.
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /** The menu's checkout settings afresh; the checkout starts over with an empty cart. */
    private fun loadSettings(location: MerchantSession = AppRepository(app)) {
        // The load blocks the test on IO until it finishes; idling the main looper then runs
        // whatever it queued for the main thread.
        runBlocking(Dispatchers.IO) { ConfigLookup.load(location) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Chooses [location] once its settings are loaded. Main screens left by earlier tests load a newly
     * chosen location's settings when the checkout holds another's, and their late loads would empty the cart.
     */
    private fun chooseLocation(location: String) {
        // An anonymous session that overrides only getId, so settings load for the location before
        // it is made the current one.
        loadSettings(object : MerchantSession(app) { override fun getId() = location })
        PreferenceStore.holder.getInstance(app).currentLocationId = location
    }

    /**
     * Replaces the cart with one line of espressos at 250 cents each: espressos(2) is $5.00 and
     * espressos(8) is $20.00.
     */
    private fun espressos(count: Int, taxRate: Double = 0.0) =
        PriceCalculator.holder.getInstance(app).saveItems(listOf(CartLine("item-espresso", "Espresso", count, 250, taxRate)))

    /**
     * Depth-first texts of visible TextViews in child order; only the TextView's own visibility is
     * checked, not its parents'.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())

    private fun dialogText(): String? {
        // Null unless the latest dialog is an AlertDialog that is still showing; its title wins
        // when non-empty, else its message.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        if (dialog?.isShowing != true) return null
        return dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()?.takeIf { it.isNotEmpty() }
            ?: dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun cartPage(): Pair<MainActivity, CartFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cart fragment is found by tag f15 once page 15 is shown, so waitFor retries until it
        // has been attached.
        main.showPage(15)
        waitFor { main.supportFragmentManager.findFragmentByTag("f15") is CartFragment }
        return main to main.supportFragmentManager.findFragmentByTag("f15") as CartFragment
    }

    /** The sheet's Checkout (action 0). */
    private fun submit(page: CartFragment) {
        // The click opens a bottom sheet as a child fragment; idling lets it attach before the
        // newest child is taken as that sheet.
        page.binding!!.checkoutButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (page.childFragmentManager.fragments.last() as BottomSheetFragment).binding!!.submitButton.performClick()
    }

    /** Checkout as the cart opens it (request 11). */
    private fun checkout(main: MainActivity): CheckoutActivity {
        var started: android.content.Intent? = null
        // Each poll consumes one started activity, so the first intent found is kept and its
        // request code must be 11.
        waitFor { started = started ?: shadowOf(main).nextStartedActivityForResult?.let { assertEquals(11, it.requestCode); it.intent }; started != null }
        assertEquals(CheckoutActivity::class.java.name, started!!.component!!.className)
        // The started intent is replayed into a new CheckoutActivity, since Robolectric does not
        // launch it.
        return Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
    }

    @Test
    fun theCartListsItsLinesAndCheckoutOpensWithTheMenusOrderTypes() {
        val (main, page) = cartPage()
        // With an empty cart the content view is gone before any line exists.
        waitFor { page.binding!!.content.visibility == View.GONE }

        espressos(2)
        waitFor { texts(page.binding!!.content) == listOf("2 x Espresso") }
        // The badge counts quantity, not lines: one line of 2 shows 2.
        assertEquals(2, (main.binding.bottomNavView as BottomNavigationView).getBadge(R.id.navigation_cart)!!.number)
        submit(page)
        val stepOne = checkout(main).supportFragmentManager.findFragmentById(R.id.stepOneContainer) as StepOneFragment
        waitFor { stepOne.orderTypeAdapter.types.map { it.name } == listOf("Pickup", "Delivery") }
    }

    @Test
    fun underTheMinimumItsMessageShowsAndAClosedOrScheduledStoreShowsItsDialog() {
        // One espresso is $2.50, under the $5.00 minimum, so checkout must not start.
        espressos(1)
        val (main, page) = cartPage()
        submit(page)
        waitFor { dialogText() == "The minimum order amount is $5.00." }
        // Nothing was started for result, so the minimum check stopped checkout before it opened.
        assertNull(shadowOf(main).nextStartedActivityForResult)

        // The backend change only counts after loadSettings reloads it, and the reload empties the
        // cart, so espressos go in again each time.
        backend.updateCheckoutSettings("menu-all-day", JsonParser.parseString("""{"storeOpen": false}""").asJsonObject)
        loadSettings()
        espressos(2)
        submit(page)
        waitFor { dialogText() == "We are closed today." }

        // Store open but its opening status closed: the dialog offers the next opening time.
        backend.updateCheckoutSettings("menu-all-day", JsonParser.parseString("""{"storeOpen": true, "openingStatus": {"status": "closed"}}""").asJsonObject)
        loadSettings()
        espressos(2)
        submit(page)
        waitFor { dialogText()?.contains("Tomorrow at 7:00 AM") == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting the offered time lets checkout start with request 11 as usual.
        checkout(main)
    }

    @Test
    fun detailsWithoutAFirstNameShowTheMessageAndValidOnesAreTheResult() {
        // Opened with no extras, so the form is filled from the signed-in user.
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        waitFor { info.binding.firstName.text.toString() == "Ada" }
        info.binding.firstName.setText("")
        info.binding.saveButton.performClick()
        // The check runs on the click itself: the message is there without waiting, and the
        // activity stays open.
        assertEquals("First name is required.", info.binding.errorText.text.toString())
        assertTrue(!info.isFinishing)

        info.binding.firstName.setText("Ada")
        info.binding.saveButton.performClick()
        // A valid save finishes at once with RESULT_OK and the user as a Parcelable under
        // extra_user.
        assertTrue(info.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        @Suppress("DEPRECATION")
        assertEquals("ada@example.com", shadowOf(info).resultIntent.getParcelableExtra<User>("extra_user")!!.email)
    }

    @Test
    fun aTipIsItsShareOfTheSubtotalACouponStopsAtItsMaximumAndTaxShows() {
        // Eight espressos at 8% tax: a $20.00 subtotal and $1.60 tax.
        espressos(8, taxRate = 8.0)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        waitFor { manager.user != null }
        // Tips are offered with a card, not with cash.
        manager.setCloverCard(null)
        val summary = (checkout.supportFragmentManager.findFragmentById(R.id.summaryContainer) as SummaryFragment).binding!!
        fun totals() = listOf(summary.subtotal, summary.tax, summary.tip, summary.total).map { it.text.toString() }
        // The preset tip of $3.00 is 15% of $20.00, and 20.00 + 1.60 + 3.00 = 24.60.
        waitFor { totals() == listOf("$20.00", "$1.60", "$3.00", "$24.60") }
        assertEquals(3, summary.tipsRecycler.adapter!!.itemCount)

        summary.couponCode.setText("NOPE")
        summary.applyCoupon.performClick()
        waitFor { summary.couponMessage.text.toString() == "This coupon code is not valid." }
        // The customer picks 20%; it stays picked when a coupon applies.
        summary.tipsRecycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The third tip is 20%: $4.00 on $20.00, so the total becomes 25.60.
        waitFor { totals() == listOf("$20.00", "$1.60", "$4.00", "$25.60") }
        summary.couponCode.setText("SAVE10")
        summary.applyCoupon.performClick()
        // 10% of $20.00 stops at the coupon's $1.50; the tip follows the new subtotal.
        waitFor { totals() == listOf("$18.50", "$1.48", "$3.70", "$23.68") }
        // The previous wait traced: 20.00 − 1.50 = 18.50, 8% tax is 1.48, the 20% tip is 3.70, and
        // the sum is 23.68.
        assertEquals("cpn-save10", manager.coupon!!.id)
    }

    /** The order type's row tapped; the short screen shows one row of the list at a time: Delivery is the second. */
    private fun chooseDelivery(stepOne: StepOneFragment) {
        val list = stepOne.binding!!.orderTypeList
        fun delivery() = (0 until list.childCount).map { list.getChildAt(it) as TextView }.firstOrNull { it.text.toString() == "Delivery" }
        // The list can exist before its adapter holds both types, so the count is awaited first.
        waitFor { stepOne.orderTypeAdapter.itemCount == 2 }
        // The row is sought among laid-out children only, so it has to be scrolled into view and
        // then awaited.
        list.scrollToPosition(1)
        waitFor { delivery() != null }
        delivery()!!.performClick()
    }

    /**
     * The address picked in AddressActivity, as step one's address row starts it (request 16): one in
     * the zone is the result; a refused one shows its message, and Back comes back.
     */
    private fun pickAddress(checkout: CheckoutActivity, stepOne: StepOneFragment, street: String, refusal: String? = null) {
        // Tapping the address row starts AddressActivity for result; its intent is taken from the
        // shadow and replayed into a new activity.
        stepOne.binding!!.addressLayout.performClick()
        val started = shadowOf(checkout).nextStartedActivityForResult
        val addresses = Robolectric.buildActivity(AddressActivity::class.java, started.intent).setup().get()
        // Addresses live in a navigation host: the list, and later the validation screen, are its
        // primary navigation fragment.
        val host = addresses.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        var row: View? = null
        waitFor {
            val list = (host.childFragmentManager.primaryNavigationFragment as? AddressFragment)?.binding?.addressList
            // A row matches when any of its visible texts starts with the street.
            row = list?.let { view -> (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.startsWith(street) } } }
            row != null
        }
        row!!.findViewById<View>(R.id.txtAddress)!!.performClick()
        if (refusal != null) {
            waitFor { (host.childFragmentManager.primaryNavigationFragment as? ValidateAddressFragment)?.binding?.txtMessage?.text.toString() == refusal }
            // On refusal AddressActivity stays open, so the test itself returns RESULT_CANCELED to
            // checkout, as Back would.
            return shadowOf(checkout).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        }
        // An accepted address finishes AddressActivity; its real result code and intent are then
        // handed to checkout.
        waitFor { addresses.isFinishing }
        shadowOf(checkout).receiveResult(started.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
    }

    @Test
    fun placingTheOrderSendsTheAppsTotalAndTheMainScreenConfirmsIt() {
        // Four espressos at 10% tax: a $10.00 subtotal.
        espressos(4, taxRate = 10.0)
        val (main, page) = cartPage()
        submit(page)
        val checkout = checkout(main)
        waitFor { manager.user != null }
        checkout.binding.placeOrderButton.performClick()
        waitFor { dialogText() == "Choose an order type." }
        // Dismissed so that dialogText stops reporting it in later waits.
        ShadowDialog.getLatestDialog().dismiss()

        val stepOne = checkout.supportFragmentManager.findFragmentById(R.id.stepOneContainer) as StepOneFragment
        chooseDelivery(stepOne)
        // The address in the zone: step one keeps the delivery and shows the address and the zone's fee.
        pickAddress(checkout, stepOne, "5 Elm")
        val step = stepOne.binding!!
        waitFor { step.addressLayout.visibility == View.VISIBLE && step.deliveryFee.text.toString() == "$2.99" }
        assertTrue(step.addressDetail.text.startsWith("5 Elm Street"))
        assertEquals("Delivery", manager.selectedOrderType!!.name)
        // The menu takes notes: the drop-off note goes with the order.
        assertEquals(View.VISIBLE, step.tvDropOffNote.visibility)
        step.tvDropOffNote.performClick()
        // The note screen is started for result like the address screen, and its result is handed
        // back by hand.
        val noteIntent = shadowOf(checkout).nextStartedActivityForResult
        val info = Robolectric.buildActivity(InfoActivity::class.java, noteIntent.intent).setup().get()
        waitFor { info.binding.firstName.text.toString() == "Ada" }
        info.binding.dropOffNote.setText("Ring twice")
        info.binding.saveButton.performClick()
        shadowOf(checkout).receiveResult(noteIntent.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)

        // Cash on delivery in the payment row (the pickup's cash no longer applies).
        val methods = (checkout.supportFragmentManager.findFragmentById(R.id.payMethodContainer) as PayMethodFragment).binding!!.recyclerView
        fun cash() = (0 until methods.childCount).map { methods.getChildAt(it) as TextView }.firstOrNull { it.text.toString() == "Pay upon Delivery" }
        waitFor { cash() != null }
        cash()!!.performClick()

        // $10.00 of espresso, the $2.99 fee and 10% tax on both.
        waitFor { manager.selectedPaymentMethod?.code == "cashDelivery" }
        // (1000 + 299) plus 10% tax on both gives 129.9 cents of tax, counted as 130, for 1429.
        val total = manager.calculateGrandTotal()
        assertEquals(1429L, total)
        // Kept so that the same type can be chosen again after the order has reset the checkout.
        val delivery = manager.selectedOrderType
        checkout.binding.placeOrderButton.performClick()
        waitFor { checkout.isFinishing }
        // The last order the backend recorded for the signed-in customer; its delivery fee is sent
        // in cents.
        val placed = backend.ordersOf("ada@example.com").last()
        assertEquals(299L, placed.get("delivery_fee").asLong)
        // Each field is read directly or, when it is an object, from its address member.
        assertEquals(listOf("Ada", "ada@example.com", "5 Elm Street", "Ring twice"),
            listOf("first_name", "email", "address", "special_instructions").map { (placed.get(it) as? JsonObject)?.get("address") ?: placed.get(it) }.map { it.asString })

        val result = shadowOf(checkout).resultIntent
        // The result carries the total the app computed, and the cart is emptied once the order is
        // placed.
        assertEquals(total, result.getLongExtra("extra_total", 0L))
        assertTrue(PriceCalculator.holder.getInstance(app).items.isEmpty())
        // Handed back by hand; the main screen then shows the order's detail with that same total.
        shadowOf(main).receiveResult(checkout.intent, shadowOf(checkout).resultCode, result)
        waitFor { main.supportFragmentManager.fragments.any { it is OrderDetailFragment } }
        val confirmation = main.supportFragmentManager.fragments.single { it is OrderDetailFragment } as OrderDetailFragment
        assertEquals(total, confirmation.order!!.total)

        // The checkout started over: a delivery again has no address, so no fee until one in a zone is chosen.
        manager.selectedOrderType = delivery
        // Choosing the saved delivery type again brings no address back, and without an address
        // the fee is 0.
        assertNull(manager.address)
        assertEquals(0L, manager.getDeliveryFee())
    }

    @Test
    fun aRefusedSecondAddressAndACheckoutOpenedAgainKeepTheAcceptedAddressAndItsFee() {
        espressos(4)
        // The controller is kept so the activity can later be taken through pause, stop and
        // destroy.
        val first = Robolectric.buildActivity(CheckoutActivity::class.java).setup()
        var stepOne = first.get().supportFragmentManager.findFragmentById(R.id.stepOneContainer) as StepOneFragment
        chooseDelivery(stepOne)
        pickAddress(first.get(), stepOne, "5 Elm")
        // Visible address and fee texts, each cut at its first comma, so the address compares by
        // its street line alone.
        fun shown() = stepOne.binding!!.let { listOf(it.addressDetail, it.deliveryFee).filter { v -> v.visibility == View.VISIBLE }.map { v -> v.text.toString().substringBefore(",") } }
        waitFor { shown() == listOf("5 Elm Street", "$2.99") }

        pickAddress(first.get(), stepOne, "40 Ocean", refusal = "Sorry, we don't deliver to 33139 yet.")
        // Idling lets any late update from the refused pick land before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5 Elm Street", "$2.99"), shown())
        // The manager, not just the view, still charges the accepted address's 299 cents.
        assertEquals(299L, manager.getDeliveryFee())

        // Back out of the checkout and in again: the address and the fee the total carries show.
        first.pause().stop().destroy()
        // A new CheckoutActivity with no extras; the shared manager kept the address across the
        // destroyed one.
        val again = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        // Rebound so that shown() reads the new activity's fragment.
        stepOne = again.supportFragmentManager.findFragmentById(R.id.stepOneContainer) as StepOneFragment
        waitFor { shown() == listOf("5 Elm Street", "$2.99") }
        assertEquals("5 Elm Street", manager.address!!.address)
    }

    @Test
    fun anOrderAtACashOnlyLocationAfterAChangeCarriesTheCustomer() {
        // The change starts the checkout over (reset), and the lone cash method is chosen at once.
        chooseLocation("loc-harbor")
        // Two espressos at a location that offers a single payment method.
        espressos(2)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        waitFor { manager.user != null }
        // No method was picked, yet the location's only method, cash at pickup, is already
        // selected.
        assertEquals("cashPickup", manager.selectedPaymentMethod!!.code)
        checkout.binding.placeOrderButton.performClick()
        waitFor { checkout.isFinishing }
        val placed = backend.ordersOf("ada@example.com").last()
        // The customer's first and last name, email and phone travel as top-level strings of the
        // order.
        assertEquals(listOf("Ada", "Lovelace", "ada@example.com", "2015550100"),
            listOf("first_name", "last_name", "email", "phone").map { placed.get(it)?.asString })
    }
}
