/*
 * Drives MainActivity under Robolectric. It covers the bottom navigation built for signed-out and
 * signed-in users, page switching with the back stack, the checkout result, and a push that opens
 * a dialog. The session is read on an IO thread, so tests idle the main looper in a loop until the
 * expected menu items or page appear. Page numbers are the pager's item indices, and menu ids such
 * as 111111 and 22222 are used as they stand. Room tables are cleared after each test, which
 * removes any user a test saved.
 */
package com.braronia.app.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.Menu
import app.api.BroadcastData
import app.checkout.handlers.OrderDetailFragment
import app.notifications.ui.NotificationDialogFragment
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Room refuses the main thread, so database work moves to Dispatchers.IO and blocks until it
     * is done.
     */
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @After
    fun clear() = io { SooDatabase.getInstance(app).clearAllTables() }

    /** Runs the main looper until [done] holds (the session is read on an IO thread). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric's setup takes the activity through create, start and resume and makes it
     * visible, so it is ready for input.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Collects the ids of the bottom menu's items so tests check presence regardless of order.
     */
    private fun Menu.ids(): Set<Int> = (0 until size()).map { getItem(it).itemId }.toSet()

    @Test
    fun signedOutNavigationPageSwitchAndBack() {
        // With no location stored, the first start goes to the locations page.
        PreferenceStore.holder.getInstance(app).currentLocationId = null
        start().use { controller ->
            val activity = controller.get()
            val nav = activity.binding.bottomNavView
            // Item 111111 appears only once the session has been read off the main thread.
            idleUntil { nav.menu.findItem(111111) != null }
            // No location is chosen yet: the first start offers the locations (page 13).
            idleUntil { activity.binding.viewPager.currentItem == 13 }
            assertEquals(13, activity.binding.viewPager.currentItem)

            // Signed out, with rewards and articles: the login and signed-out rewards items.
            val ids = nav.menu.ids()
            assertTrue(111111 in ids)
            assertTrue(33333 in ids)
            assertTrue(22222 !in ids && 44444 !in ids && R.id.menu_orders !in ids)
            assertTrue(R.id.menu_home in ids && R.id.menu_articles in ids)

            // Home, then the cart page, then back to home.
            nav.selectedItemId = R.id.menu_home
            idleUntil { activity.binding.viewPager.currentItem == 1 }
            assertEquals(1, activity.binding.viewPager.currentItem)
            nav.selectedItemId = R.id.navigation_cart
            idleUntil { activity.binding.viewPager.currentItem == 15 }
            assertEquals(15, activity.binding.viewPager.currentItem)
            // selectedPage follows the pager as well.
            assertEquals(15, activity.selectedPage)

            // Back pops the back stack from 15 to 1, reselects the home item and leaves 1 on top
            // of the stack.
            activity.onBackPressed()
            idleUntil { activity.binding.viewPager.currentItem == 1 }
            assertEquals(1, activity.binding.viewPager.currentItem)
            assertEquals(R.id.menu_home, nav.selectedItemId)
            assertEquals(1, activity.backStack.lastElement())
        }
    }

    @Test
    fun signedInRebuildsTheNavigation() {
        runBlocking {
            SiteRepository(app).saveUser(
                User("u-1", "Ada", "Lovelace", "ada@example.com", "5550100", true, arrayListOf<String>(), "token", false)
            )
        }
        start().use { controller ->
            val nav = controller.get().binding.bottomNavView
            // Once item 22222 appears, the signed-in menu has replaced the signed-out one.
            idleUntil { nav.menu.findItem(22222) != null }

            // Signed in, with rewards and articles: profile, rewards and the articles item; the
            // login, signed-out rewards and orders items are gone, home moved to order 101.
            val ids = nav.menu.ids()
            assertTrue(22222 in ids)
            assertTrue(44444 in ids)
            assertTrue(R.id.menu_articles in ids)
            assertTrue(111111 !in ids && 33333 !in ids && R.id.menu_orders !in ids)
            assertEquals(101, nav.menu.findItem(R.id.menu_home).order)
        }
    }

    @Test
    fun signedInBackAfterAResumeGoesToThePageBefore() {
        runBlocking {
            SiteRepository(app).saveUser(
                User("u-1", "Ada", "Lovelace", "ada@example.com", "5550100", true, arrayListOf<String>(), "token", false)
            )
        }
        // A stored location keeps the start off page 13, so back can be traced through pages 12
        // and 3.
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
        start().use { controller ->
            val activity = controller.get()
            val nav = activity.binding.bottomNavView
            // Waiting for orderCount as well ensures the signed-in setup has run before
            // navigating.
            idleUntil { nav.menu.findItem(22222) != null && activity.mainViewModel.orderCount.value != null }
            nav.selectedItemId = 44444
            idleUntil { activity.binding.viewPager.currentItem == 12 }
            nav.selectedItemId = 22222
            idleUntil { activity.binding.viewPager.currentItem == 3 }
            // The back stack must survive a pause and a resume: back from 3 goes to 12, then to 0,
            // and the activity does not finish.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            activity.onBackPressed()
            idleUntil { activity.binding.viewPager.currentItem == 12 }
            assertEquals(12, activity.binding.viewPager.currentItem)
            activity.onBackPressed()
            idleUntil { activity.binding.viewPager.currentItem == 0 }
            assertEquals(0, activity.binding.viewPager.currentItem)
            assertTrue(!activity.isFinishing)
        }
        // Signed in with no location chosen, the locations are still offered.
        PreferenceStore.holder.getInstance(app).currentLocationId = null
        start().use { controller ->
            val activity = controller.get()
            // The same rule applies when signed in: with no location, the start goes to page 13.
            idleUntil { activity.mainViewModel.orderCount.value != null && activity.binding.viewPager.currentItem == 13 }
            assertEquals(13, activity.binding.viewPager.currentItem)
        }
    }

    @Test
    fun payResultShowsTheOrderConfirmation() {
        start().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            // The checkout prompt's OK starts checkout for RC_PAY.
            activity.onConfirmed(true)
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MainActivity.RC_PAY, started.requestCode)
            // The result carries the fields that OrderDetailFragment shows; an extra_total of 2599
            // is shown as $25.99.
            val result = Intent()
                .putExtra("extra_action", MainActivity.ACTION_SHOW_ORDER)
                .putExtra("extra_order", "A-1001")
                .putExtra("extra_time", 1_700_000_000_000L)
                .putExtra("extra_total", 2599L)
                .putExtra("extra_on_demand_delivery", true)
            // Delivers the result as if checkout had returned OK for the captured request.
            shadowOf(activity).receiveResult(
                started.intent,
                Activity.RESULT_OK,
                result
            )
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one OrderDetailFragment is expected.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OrderDetailFragment>().singleOrNull()
            assertNotNull(dialog)
            val order = dialog!!.order!!
            assertEquals("A-1001", order.order)
            assertEquals(1_700_000_000_000L, order.time)
            assertEquals(2599L, order.total)
            assertTrue(order.onDemandDelivery)
            // The real confirmation: shown as a dialog, with the total and the tracking button.
            assertTrue(dialog.showsDialog && dialog.dialog!!.isShowing)
            val root = dialog.requireView()
            assertEquals("$25.99", root.findViewById<android.widget.TextView>(R.id.totalText)!!.text.toString())
            // For this order, sent with extra_on_demand_delivery true, the tracking button is
            // visible.
            assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.btnTrack)!!.visibility)
        }
    }

    @Test
    fun pushNotificationFromTheSplashShowsTheNotificationDialog() {
        val push = BroadcastData()
        push.title = "Fresh bread"
        push.body = "Out of the oven"
        // The push arrives as the soo_notification extra on the activity's starting intent.
        val intent = Intent(app, MainActivity::class.java).putExtra("soo_notification", push)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = controller.get().supportFragmentManager.fragments
                .filterIsInstance<NotificationDialogFragment>().single()
            assertEquals("Fresh bread", dialog.notification!!.title)
        }
    }
}
