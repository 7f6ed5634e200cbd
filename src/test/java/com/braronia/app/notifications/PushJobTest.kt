/*
 * Drives FCMService with hand-built RemoteMessages and checks what follows from each one. It
 * covers the notifications posted and the intent they carry through SplashActivity into
 * MainActivity's dialog, token uploads to ShopBackend, sign-out on an account_deleted push, and
 * the unread badge. Each test gets a fresh ShopBackend: @Before points ApiFactory's base URL
 * property at it and forces UTC, and @After restores the zone, stops the backend and empties
 * SooDatabase. Most tests sign in through SiteRepository first, then wait on the main looper
 * because the backend answers on other threads.
 */
package com.braronia.app.notifications

import app.testing.waitFor
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.api.BroadcastData
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.network.ApiFactory
import app.notifications.ui.NotificationViewModel
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.util.TimeZone

/** Push messages, the push token, the notification dialog and the unread badge, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    /**
     * The Robolectric application, shared by the repository, the notification manager and the
     * database.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()
    private val repository = SiteRepository(app)
    /**
     * TimeZone's default is JVM-wide, so the zone in force before pointAtStandIn is kept for stop
     * to put back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        // The dialog's time text in the first test is formatted in the default zone, so UTC keeps
        // the expected string the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        backend.stop()
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher; every table is
        // emptied so rows from this test are gone in the next.
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /** Runs the main looper until [done] holds (the backend answers on other threads). */
    private fun signIn() = runBlocking { repository.loginWithCredentials("ada@example.com", "secret123") }.data!!

    private fun push(vararg pairs: Pair<String, Any>) {
        val bundle = Bundle()
        // Long values stay Longs, since google.sent_time is read as a long; everything else is
        // stored as its string, e.g. "1" for gcm.n.e.
        for ((key, value) in pairs) if (value is Long) bundle.putLong(key, value) else bundle.putString(key, value.toString())
        // A fresh service is set up for each push and onMessageReceived is called directly on the
        // test thread.
        Robolectric.setupService(FCMService::class.java).onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Every notification posted so far, read from Robolectric's shadow of the NotificationManager.
     */
    private fun posted() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Signed-in, as these tests read it, means the bottom navigation holds item 22222.
     */
    private fun signedIn(main: MainActivity) = main.binding.bottomNavView.menu.findItem(22222) != null

    @Test
    fun aPushPostsANotificationThatOpensItsDialog() {
        signIn()
        val sent = 1_700_000_000_000L
        push("gcm.n.e" to "1", "gcm.n.title" to "Fresh bread", "gcm.n.body" to "", "google.sent_time" to sent)
        // The first push has an empty body, and with it nothing is posted.
        assertTrue(posted().isEmpty())

        push("gcm.n.e" to "1", "gcm.n.title" to "Fresh bread", "gcm.n.body" to "Out of the oven", "google.sent_time" to sent)
        // single() fails unless exactly one notification exists, so the earlier push must still
        // have posted nothing.
        val notification = posted().single()
        assertEquals("Fresh bread", notification.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        val data = opens.getParcelableExtra<BroadcastData>("soo_notification")!!
        // google.sent_time is in milliseconds and BroadcastData keeps seconds: 1_700_000_000_000 /
        // 1000 = 1_700_000_000.
        assertEquals(1_700_000_000L, data.timestamp)

        // The splash hands the notification on to the main screen, which shows it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, opens).setup().get()
        // Waiting for the splash to finish means it has started the next screen, so
        // nextStartedActivity below is set.
        waitFor { splash.isFinishing }
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // The latest dialog shown anywhere in the process, opened by MainActivity from the
        // soo_notification extra.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Fresh bread", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The message is the body, a newline, then the sent time formatted in UTC.
        assertEquals("Out of the oven\nNov 14, 2023 10:13PM", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aNewTokenGoesToTheShopWithTheBearer() {
        val user = signIn()
        val service = Robolectric.setupService(FCMService::class.java)
        // waitFor polls the backend until it has stored t1 for the signed-in customer.
        service.onNewToken("t1")
        waitFor { backend.registrationId("ada@example.com") == "t1" }
        // At this point the token upload is the last request, so its header must be the bearer
        // built from the api token the login returned.
        assertEquals("Bearer ${user.apiToken}", backend.lastRequest().headers["authorization"])

        // Signed out, the shop refuses the token: the customer keeps the one sent before.
        runBlocking { repository.logout() }
        service.onNewToken("t2")
        // The upload runs as a child of service.job, so no children left means the request has
        // ended, whether refused or not.
        waitFor { service.job.children.none() }
        // Delivers the refusal's TokenExpiredEvent now, not into the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // Main screens left by earlier tests may load their pages meanwhile: the token's last request is looked at.
        assertNull(backend.requests().last { it.path == "customers/notifications" }.headers["authorization"])
        // The backend still holds t1, so the refused t2 changed nothing.
        assertEquals("t1", backend.registrationId("ada@example.com"))
    }

    @Test
    fun aDeletedAccountPushSignsOut() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { signedIn(main) }
        push("customer" to "updated")
        // Idling runs whatever the "updated" push posted before the session is checked, which must
        // stay signed in.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signedIn(main))
        assertNotNull(runBlocking { repository.loggedUser() })

        push("customer" to "account_deleted")
        // After account_deleted, item 111111 appears and no customer is stored any more.
        waitFor { main.binding.bottomNavView.menu.findItem(111111) != null }
        assertNull(runBlocking { repository.loggedUser() })
    }

    @Test
    fun theBadgeShowsTheUnreadCount() {
        signIn()
        // With no location chosen, the main screen would show the locations (page 13) instead of home.
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { signedIn(main) }
        // The bell shows on home.
        main.showPage(1)
        // ViewModelProvider(main) returns the activity-scoped instance, the same one that feeds
        // the toolbar badge.
        val notifications = ViewModelProvider(main)[NotificationViewModel::class.java]
        // A local function, so each wait reads the badge view anew.
        fun badge() = main.binding.toolbar.menu.findItem(R.id.notification).actionView!!.findViewById<TextView>(R.id.badge)!!

        notifications.refresh()
        // With no notifications on the backend, count settles at 0 and the badge is hidden.
        waitFor { notifications.count.value == 0 }
        assertEquals(View.GONE, badge().visibility)

        repeat(3) { backend.addNotification("ada@example.com", "Offer $it", "Today only") }
        notifications.refresh()
        waitFor { badge().text.toString() == "3" }
        assertEquals(View.VISIBLE, badge().visibility)

        repeat(8) { backend.addNotification("ada@example.com", "News $it", "Read on") }
        notifications.refresh()
        // 3 + 8 = 11 unread, shown as "9+" rather than the full number.
        waitFor { badge().text.toString() == "9+" }
    }
}
