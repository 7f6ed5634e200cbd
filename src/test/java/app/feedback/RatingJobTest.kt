/*
 * Drives MainActivity under Robolectric against a ShopBackend server and the Play review library's
 * fake. orderPlaced() hands MainActivity a successful payment result, waits for the order
 * confirmation and then moves the main looper's clock past the prompt delay. The test answers the
 * prompt, fails one review send and resends it. It then checks that later orders raise no prompt,
 * both on the same main screen and on a freshly started one. signIn() runs before each test so the
 * review carries the signed-in customer, and stop() empties the Room database between tests.
 */
package app.feedback

import app.testing.waitFor
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.checkout.handlers.OrderDetailFragment
import app.data.repository.SiteRepository
import app.dialogs.PromptDialog
import app.network.ApiFactory
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.main.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.ShopBackend
import java.time.Duration

/** The rating prompt after an order: the review is sent once, then Play's review flow (its fake) runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReviewManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.review"])
class RatingJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so every test gets its own backend, which stop()
     * shuts down.
     */
    private val backend = ShopBackend(0).start()

    @Before
    fun signIn() {
        // Set before the login below, which goes through ApiFactory and so must already reach this
        // backend.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
    }

    @After
    fun stop() {
        backend.stop()
        // Room does not allow clearing its tables on the main thread, hence the switch to
        // Dispatchers.IO.
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /** Checkout's result on the main screen: the order's confirmation, 3 s later the prompt check. */
    private fun orderPlaced(main: MainActivity): OrderDetailFragment {
        val result = Intent().putExtra("extra_action", MainActivity.ACTION_SHOW_ORDER).putExtra("extra_total", 1250L)
        // Delivers RESULT_OK for the payment request code as if checkout had returned, with the
        // action that shows the order.
        shadowOf(main).callOnActivityResult(MainActivity.RC_PAY, Activity.RESULT_OK, result)
        waitFor { main.supportFragmentManager.fragments.lastOrNull() is OrderDetailFragment }
        val confirmation = main.supportFragmentManager.fragments.last() as OrderDetailFragment
        // Robolectric keeps the main looper paused, so the 3 s delayed check runs only once its
        // clock moves; 3100 ms leaves 100 ms of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        return confirmation
    }

    @Test
    fun theReviewIsSentOnceAndTheNextOrderPromptsNoMore() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = orderPlaced(main)
        waitFor { first.childFragmentManager.findFragmentByTag("PromptDialog") is PromptDialog }
        val prompt = first.childFragmentManager.findFragmentByTag("PromptDialog") as PromptDialog
        (prompt.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { first.childFragmentManager.findFragmentByTag("RatingDialog") is RatingDialog }
        val rating = first.childFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog
        rating.binding!!.ratingBar.rating = 5f
        rating.binding!!.edtComment.setText("Quick checkout")

        // One upcoming request fails with 500, so this first send must bring up an error dialog
        // and store nothing.
        backend.failNext(1, 500)
        rating.binding!!.btnSend.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != rating.dialog }
        assertTrue(backend.reviews().isEmpty())
        // With the error dialog gone, the rating dialog still holds its 5 stars and comment for
        // the retry.
        ShadowDialog.getLatestDialog().dismiss()

        rating.binding!!.btnSend.performClick()
        waitFor { !rating.isAdded }
        // single() also proves that the failed attempt left no duplicate behind.
        val review = backend.reviews().single()
        assertEquals(5, review.get("rating").asInt)
        assertEquals("user-ada", review.get("customer").asString)

        val second = orderPlaced(main)
        // Together with the 3100 ms inside orderPlaced, 3600 ms pass after this confirmation
        // without a prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(second.childFragmentManager.findFragmentByTag("PromptDialog"))

        // The confirmation's My orders starts a new main screen: its next order prompts no more either.
        second.openMainScreen()
        // The intent that openMainScreen started becomes a new MainActivity instance, so the sent
        // review has to be remembered beyond the first activity.
        val again = Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val third = orderPlaced(again)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(third.childFragmentManager.findFragmentByTag("PromptDialog"))
    }
}
