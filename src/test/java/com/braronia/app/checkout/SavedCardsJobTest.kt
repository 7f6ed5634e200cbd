/*
 * Adds, picks and deletes saved cards through a PayMethodFragment hosted in a plain
 * FragmentActivity. CheckoutManager is the shared singleton into which the fragments write the
 * chosen card. The test signs in, gives CheckoutManager settings with credit card and cash pickup
 * on, and clears any chosen card, so validation starts out failing. Each added card is saved
 * through ShopBackend. Deletion is checked both on the request the backend last saw and in the
 * merchantDao table. Teardown stops the backend and empties Room.
 */
package com.braronia.app.checkout

import app.testing.waitFor
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cards.SavedCardFragment
import app.checkout.CheckoutManager
import app.data.repository.SiteRepository
import app.network.ApiFactory
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.pay_methods.PayMethodFragment
import databinding.SavedCardRowBinding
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
import stubs.ShopBackend

/** The payment row's card method and the saved cards (add, pick, delete), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()

    @Before
    fun pointAtStandIn() {
        // Only the base URL is set here; signing in happens inside the test.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /** Runs the main looper until [done] holds (the backend answers on other threads). */
    /** Taps the payment row's card method; the saved cards open over it. */
    private fun openCards(pay: PayMethodFragment): SavedCardFragment {
        // Waits for the Credit Card row to appear; each method row is a plain TextView.
        val list = pay.binding!!.recyclerView
        waitFor { (0 until list.childCount).any { (list.getChildAt(it) as TextView).text == "Credit Card" } }
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Credit Card" }.performClick()
        // Idling lets the click's fragment transaction commit, so the child manager then holds
        // exactly one fragment, the SavedCardFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return pay.childFragmentManager.fragments.single() as SavedCardFragment
    }

    /**
     * Rebinds each child of cardList so its label and delete button can be read.
     */
    private fun rows(cards: SavedCardFragment): List<SavedCardRowBinding> =
        (0 until cards.binding!!.cardList.childCount).map { SavedCardRowBinding.bind(cards.binding!!.cardList.getChildAt(it)) }

    @Test
    fun aCardIsAddedPickedAndDeleted() {
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
        val manager = CheckoutManager.getInstance(app)
        manager.checkoutSettings = CheckoutSettings(
            cloverPakmsPaymentKey = "pakms-key",
            paymentMethods = CheckoutSettings.PaymentMethods(creditCard = "on", cashPickup = "on"),
        )
        // With no card chosen, the first validation below must fail.
        manager.cloverCard = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pay = PayMethodFragment()
        // commitNow attaches the fragment synchronously, so its binding exists before openCards
        // runs.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, pay).commitNow()

        // The card method with no card chosen yet: the card's details are missing.
        var cards = openCards(pay)
        assertEquals("Please enter your card details.", manager.validatePayment().error)

        // Fills in number, expiry and CVV and taps add. The caller waits for the row count to
        // grow, because the save completes asynchronously.
        fun add(number: String) {
            cards.binding!!.edtCardNumber.setText(number)
            cards.binding!!.edtCardExpiry.setText("12/30")
            cards.binding!!.edtCardCvv.setText("123")
            cards.binding!!.addCardButton.performClick()
        }
        add("4242 4242 4242 4242")
        waitFor { rows(cards).size == 1 }
        add("5555 5555 5555 4444")
        waitFor { rows(cards).size == 2 }
        // A 15-digit number; its label shows the last four digits, 0005.
        add("3782 822463 10005")
        // Each row shows its own card; a tap on the third pays with that one.
        waitFor { rows(cards).size == 3 }
        assertEquals(listOf("Card ending 4242", "Card ending 4444", "Card ending 0005"), rows(cards).map { it.cardLabel.text.toString() })
        // Tapping a label makes that card the chosen card, which lets validation pass.
        rows(cards)[2].cardLabel.performClick()
        assertTrue(manager.validatePayment().isValid)
        assertEquals("0005", manager.cloverCard!!.last4)
        // The chosen card carries a token from the save, beginning with tok_.
        assertTrue(manager.cloverCard!!.token!!.startsWith("tok_"))

        // Idled so that the pick's pending UI work finishes before the list is opened again.
        shadowOf(Looper.getMainLooper()).idle()
        cards = openCards(pay)
        waitFor { rows(cards).size == 3 }
        // The id is read before the delete so that the DELETE path can be checked.
        val id = manager.cloverCard!!.id
        rows(cards)[2].deleteCardButton.performClick()
        waitFor { rows(cards).map { it.cardLabel.text.toString() } == listOf("Card ending 4242", "Card ending 4444") }
        assertEquals("DELETE customers/cards/$id", backend.lastRequest().let { "${it.method} ${it.path}" })
        // Two cards remain stored, matching the two rows left.
        assertEquals(2, runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).merchantDao().cards } }.size)
    }
}
