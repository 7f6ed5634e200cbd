/*
 * Runs SplashActivity against a fresh ShopBackend in each test and checks the splash screen's
 * states. These are loaded settings with the log-in, sign-up and home ways in, a maintenance
 * notice when the settings are blocked, and an error whose retry loads again. @Before must set
 * ApiFactory's base URL before launch, because the splash starts loading as soon as it is set up.
 * Screens are read through top, and every check goes through waitFor, since responses arrive off
 * the main thread.
 */
package com.braronia.app.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.api.BroadcastData
import app.network.ApiFactory
import com.braronia.app.R
import com.braronia.app.splash.bapp.SplashFragment
import com.braronia.app.user.login.LoginActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.ShopBackend

/** The splash job from SplashActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    private val backend = ShopBackend(0).start()

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * setup() creates, starts and resumes the activity, which sees the given intent, or none when
     * null.
     */
    private fun launch(intent: Intent? = null): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

    /**
     * The fragment the navigation host currently shows, or null before one is set.
     */
    private fun top(controller: ActivityController<SplashActivity>): Fragment? =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Runs the main looper until [done] holds (the backend answers on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // Ten seconds at most: idling delivers results posted from other threads, and the short
        // sleep gives those threads time to answer.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a timeout fails the test right here.
        assertTrue(done())
    }

    @Test
    fun loadsTheSettingsAndHandsOnToHomeAndLogin() {
        // Title and body extras that the splash must pass on to home as BroadcastData.
        val pending = Intent().putExtra("title", "Fresh bread").putExtra("body", "Out of the oven")
        launch(pending).use { controller ->
            val splash = top(controller) as SplashFragment
            // tvSlug reading braronia is the sign that the settings have loaded.
            waitFor { splash.binding!!.tvSlug.text.toString() == "braronia" }
            val binding = splash.binding!!
            assertEquals(View.VISIBLE, binding.logoImage.visibility)
            assertTrue(binding.progressBar.visibility != View.VISIBLE)

            // nextStartedActivity removes each started intent from Robolectric's queue, so each
            // check after a click reads that click's activity.
            binding.primaryButton.performClick()
            val login = shadowOf(controller.get()).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)

            binding.secondaryButton.performClick()
            // Sign-up is recognised by its intent action, not by a class.
            assertEquals("action_sign_up", shadowOf(controller.get()).nextStartedActivity.action)

            binding.linkText.performClick()
            val home = shadowOf(controller.get()).nextStartedActivity
            // The home intent carries the pending title and body under soo_notification.
            assertEquals("com.braronia.app.main.MainActivity", home.component!!.className)
            val notification = home.getParcelableExtra<BroadcastData>("soo_notification")!!
            assertEquals("Fresh bread", notification.title)
            assertEquals("Out of the oven", notification.body)
        }
    }

    @Test
    fun aSignedOutVisitorOnAnOpenStoreSeesTheWaysInAndNoClosedNotice() {
        launch().use { controller ->
            val splash = top(controller) as SplashFragment
            // Also waits for the view model's coroutines to end, so the visibilities below are
            // settled rather than read mid-load.
            waitFor { splash.binding!!.tvSlug.text.toString() == "braronia" && splash.viewModel.viewModelScope.coroutineContext[Job]!!.children.none() }
            val binding = splash.binding!!
            assertEquals(View.GONE, binding.titleView.visibility)
            assertEquals(View.GONE, binding.actionButton.visibility)
            for (way in listOf(binding.primaryButton, binding.secondaryButton, binding.linkText)) assertEquals(View.VISIBLE, way.visibility)
        }
    }

    @Test
    fun blockedSettingsShowTheMaintenanceNotice() {
        // Set before launch so the very first settings response is the blocked one.
        backend.updateSettings(JsonParser.parseString(
            """{"status": "blocked", "maintenance": {"enabled": true, "title": "Closed for works", "message": "Back on Monday"}}"""
        ).asJsonObject)
        launch().use { controller ->
            waitFor { top(controller) is MaintenanceFragment }
            val maintenance = top(controller) as MaintenanceFragment
            waitFor { maintenance.binding.content.text.toString() == "Back on Monday" }
            assertEquals("Closed for works", maintenance.binding.title.text.toString())
        }
    }

    @Test
    fun failureShowsTheErrorAndRetryLoadsAgain() {
        // The first load fails with status 500; the retry below then gets the normal settings.
        backend.failNext(1, 500)
        launch().use { controller ->
            val splash = top(controller) as SplashFragment
            val binding = splash.binding!!
            waitFor { binding.statusText.visibility == View.VISIBLE }
            assertTrue(binding.statusText.text.isNotEmpty())
            assertEquals(View.VISIBLE, binding.retryButton.visibility)

            binding.retryButton.performClick()
            waitFor { binding.tvSlug.text.toString() == "braronia" }
            // A successful retry hides the error text again.
            assertEquals(View.GONE, binding.statusText.visibility)
        }
    }
}
