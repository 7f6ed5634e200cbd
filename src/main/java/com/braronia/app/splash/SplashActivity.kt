package com.braronia.app.splash

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.factory.AppViewModelFactory
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.braronia.app.R
import event.EventObserver
import splash.ThemeViewModel

open class SplashActivity : BaseActivity() {

    companion object

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Fails before setContentView if the layout lacks the nav host container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment_content_main) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment_content_main)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as LinearLayout)
        // The cast throws if the container holds anything other than a NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        val navInflater = navController.navInflater
        // Dark status-bar icons, so they stay visible on the white bar set below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
        // The onboarding graph is set at runtime with empty arguments.
        navController.setGraph(
            navInflater.inflate(R.navigation.onboarding),
            Bundle()
        )
        // A shop whose splash is the phone onboarding (bool splash_phone_onboarding): once the splash has
        // loaded the settings, a signed-out visitor on an open store goes on to the number screen.
        if (resources.getBoolean(R.bool.splash_phone_onboarding)) {
            ViewModelProvider(this, AppViewModelFactory(application, 27))[ThemeViewModel::class.java].phoneOnboarding.observe(this, EventObserver {
                navController.navigate(R.id.nicheSplashFragment, null, navOptions { popUpTo(R.id.splashFragment) { inclusive = true } })
            })
        }
    }

    public final override fun onBackPressed() {
        // A screen deeper in the onboarding goes back to the one before it, and nothing more;
        // not to the splash, which would only move on again.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        val previous = navController.previousBackStackEntry?.destination?.id
        if (previous != null && previous != R.id.splashFragment && navController.popBackStack()) return
        super.onBackPressed()
        // Runs after the default back handling and sends the whole task to the background.
        moveTaskToBack(true)
    }

    final override fun setToolbarTitle(title: String?) {

    }
}
