/*
 * Drives the address book of AddressActivity end to end under Robolectric, against a local
 * ShopBackend HTTP server, with a customer signed in and checkout open. Each step clicks a view,
 * then polls with waitFor until the shown list, the rows in SooDatabase and the server's copy
 * agree. One activity and one server carry state from step to step, so order matters: an address
 * is added, edited, made default and deleted, a server-side removal forces the missing-address
 * path, and the last pick finishes the activity.
 */
package com.braronia.app.user.address

import app.testing.waitFor
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.address.AddressFragment
import app.address.ProfileFragment
import app.checkout.CheckoutManager
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.network.ApiFactory
import com.braronia.app.R
import com.braronia.app.checkout.AddressActivity
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.main.MainActivity
import com.braronia.app.user.address.add.NewAddressFragment
import com.braronia.app.user.address.list.AddressesFragment
import com.braronia.app.user.address.validate.ValidateAddressFragment
import databinding.NewAddressBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ShopBackend

/** The address book through AddressActivity (list, form, default, delete, delivery check) and page 3, signed in. */
@RunWith(RobolectricTestRunner::class)
class AddressJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built with port 0, so each test instance gets a free port and a freshly seeded server;
     * stop() shuts it after the test.
     */
    private val backend = ShopBackend(0).start()
    private val repository = SiteRepository(app)

    @Before
    fun signIn() {
        // Set before the login below, since every request of the test must reach this run's
        // server, whose port changes from run to run.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { repository.loginWithCredentials("ada@example.com", "secret123") }
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
        // Checkout is open: its step one starts AddressActivity.
        CheckoutManager.getInstance(app).checkoutSettings = CheckoutSettings(locationId = "loc-downtown")
    }

    @After
    fun stop() {
        backend.stop()
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /**
     * The unchecked cast throws if the content holder is not a NavHostFragment; the result is null
     * while no destination is primary.
     */
    private fun top(activity: AddressActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Only rows the RecyclerView has bound give a view holder; other positions give null and
     * mapNotNull drops them, so a list longer than the screen comes back short.
     */
    private fun rows(list: AddressFragment) = list.binding!!.addressList.let { view ->
        (0 until view.adapter!!.itemCount).mapNotNull { (view.findViewHolderForAdapterPosition(it) as AddressFragment.AddressAdapter.Row?)?.binding }
    }

    /**
     * Throws if the top fragment is not an AddressFragment or if no row's text starts with street.
     */
    private fun row(activity: AddressActivity, street: String) = rows(top(activity) as AddressFragment).first { it.txtAddress.text.startsWith(street) }

    /**
     * Keeps waiting until the labels match exactly and in order: a missing, extra or reordered row
     * is not a match.
     */
    private fun shownList(activity: AddressActivity, vararg labels: String) =
        waitFor { (top(activity) as? AddressesFragment)?.let { list -> rows(list).map { it.txtAddress.text.toString() } } == labels.toList() }

    private fun stored() = runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).merchantDao().addresses } }

    private fun confirm() {
        // Waits for the delete confirmation to be showing; the cast throws if it is not an
        // androidx AlertDialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theAddressBookThroughAddressActivity() {
        // Rows read street, second line, city, state and zip joined by commas; the second line is
        // left out when empty, as the Canal rows below show.
        val elm = "5 Elm Street, Apt 2, New York, NY, 10001"
        val ocean = "40 Ocean Drive, Miami, FL, 33139"
        val activity = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        shownList(activity, elm, ocean)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(3)
        waitFor { (main.supportFragmentManager.findFragmentByTag("f3") as? ProfileFragment)?.binding?.txtAddresses?.text.toString() == "$elm\n$ocean" }

        // An empty street: the form shows its error and sends nothing.
        (top(activity) as AddressesFragment).binding!!.btnAddAddress.performClick()
        waitFor { top(activity) is NewAddressFragment }
        var form = NewAddressBinding.bind(top(activity)!!.requireView())
        // Each received request is a new Recorded, so assertSame on the latest one afterwards
        // proves the empty form sent nothing.
        val before = backend.lastRequest()
        form.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(0x7f1401d6), form.tilAddress.error.toString())
        assertSame(before, backend.lastRequest())

        form.edtAddress.setText("1 Canal Street")
        form.edtCity.setText("New York")
        form.edtState.setText("NY")
        form.edtZipCode.setText("10013")
        form.btnSave.performClick()
        // The server appends a POST to the end of the book, so the new label comes last.
        shownList(activity, elm, ocean, "1 Canal Street, New York, NY, 10013")
        // The last entry of the server's book is the one just added, and the stored row must carry
        // that same id.
        val canal = backend.addressesOf("ada@example.com").last().get("id").asString
        assertTrue(stored().any { it.id == canal })

        row(activity, "1 Canal").btnEdit.performClick()
        waitFor { top(activity) is NewAddressFragment }
        form = NewAddressBinding.bind(top(activity)!!.requireView())
        assertEquals("Edit Address", form.txtTitle.text.toString())
        assertEquals("10013", form.edtZipCode.text.toString())
        form.edtAddress.setText("2 Canal Street")
        form.btnSave.performClick()
        shownList(activity, elm, ocean, "2 Canal Street, New York, NY, 10013")
        assertTrue(backend.addressesOf("ada@example.com").any { it.get("address").asString == "2 Canal Street" })

        row(activity, "2 Canal").btnDefault.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Your default address is set." }
        // Exactly one stored address is default, the edited one; the server's PUT with default
        // true clears the flag on every other entry.
        waitFor { stored().filter { it.defaultAddress }.map { it.id } == listOf(canal) }
        assertEquals(listOf(canal), backend.addressesOf("ada@example.com").filter { it.get("default").asBoolean }.map { it.get("id").asString })
        assertEquals(canal, runBlocking { repository.getDefaultAddress() }!!.id)

        // Out of the delivery zone: the stand-in's message; the activity stays.
        shownList(activity, elm, ocean, "2 Canal Street, New York, NY, 10013")
        // Ocean's zip code, 33139, is not in the zone the server holds for the location, so the
        // delivery estimate answers 422 with the message built from that zip.
        row(activity, "40 Ocean").txtAddress.performClick()
        waitFor { (top(activity) as? ValidateAddressFragment)?.binding?.txtMessage?.text.toString() == "Sorry, we don't deliver to 33139 yet." }
        assertTrue(!activity.isFinishing)
        top(activity)!!.findNavController().popBackStack()

        shownList(activity, elm, ocean, "2 Canal Street, New York, NY, 10013")
        row(activity, "2 Canal").btnDelete.performClick()
        confirm()
        shownList(activity, elm, ocean)
        assertTrue(stored().none { it.id == canal })
        // After the Canal delete the server's book is Elm then Ocean, so its last id is Ocean's;
        // removing it there makes the app's next call on Ocean get a 404.
        backend.forgetAddress(backend.addressesOf("ada@example.com").last().get("id").asString)
        row(activity, "40 Ocean").btnDelete.performClick()
        confirm()
        waitFor { ShadowToast.getTextOfLatestToast() == "This address no longer exists." }

        row(activity, "5 Elm").txtAddress.performClick()
        // Picking an address that passes the delivery check ends the activity with RESULT_OK and
        // leaves that address and a schedule slot with its fee in CheckoutManager.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val checkout = CheckoutManager.getInstance(app)
        assertEquals("5 Elm Street", checkout.address!!.address)
        assertEquals(299L, checkout.scheduleSlot!!.fee)
    }
}
