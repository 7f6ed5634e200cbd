/*
 * Launches SplashActivity with no intent and checks that the navigation host's primary fragment is
 * SplashFragment.
 */
package com.braronia.app.splash

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.braronia.app.R
import com.braronia.app.splash.bapp.SplashFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun launchesToSplashFragment() {
        // use closes the controller, tearing the activity down after the check.
        Robolectric.buildActivity(SplashActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is SplashFragment)
        }
    }
}
