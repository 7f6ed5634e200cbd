/*
 * Starts the app once for a person to look at, rather than to check anything. A ShopBackend is
 * started on the port from stub.port, 0 if unset, and ApiFactory's base URL is set to it before
 * SplashActivity launches. After the looper is idled twice around a pause, it prints the top
 * fragment and the visible texts and buttons. The backend is stopped in finally, so a failed
 * launch still frees it.
 */
package com.braronia.app.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.network.ApiFactory
import com.braronia.app.R
import com.braronia.app.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ShopBackend

/**
 * The README's start command: starts the shop backend stand-in (stubs/) on 127.0.0.1 and points
 * the app at it, launches SplashActivity under Robolectric, the host, and prints what the screen
 * shows. Not part of the test run (see pom.xml). -Dstub.port=N picks the stand-in's port.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val backend = ShopBackend(Integer.getInteger("stub.port", 0)).start()
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        println("== shop backend stand-in at ${backend.baseUrl()}")
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup().use { controller ->
                shadowOf(Looper.getMainLooper()).idle()
                // Gives answers from other threads a second to arrive; the next idle delivers them
                // to the screen.
                Thread.sleep(1000)
                shadowOf(Looper.getMainLooper()).idle()
                printScreen(controller.get())
            }
        } finally {
            backend.stop()
        }
    }

    private fun printScreen(activity: FragmentActivity) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val top = host.childFragmentManager.primaryNavigationFragment
        println("== ${activity.javaClass.simpleName} shows ${top?.javaClass?.name}")
        top?.view?.let { printViews(it) }
    }

    private fun printViews(view: View) {
        // Hidden views and their children are skipped; Button is matched before TextView, which it
        // extends, and empty texts print nothing.
        if (!view.isShown) return
        when (view) {
            is Button -> println("[button] ${view.text}")
            is TextView -> if (view.text.isNotEmpty()) println("[text] ${view.text}")
            is ViewGroup -> for (i in 0 until view.childCount) printViews(view.getChildAt(i))
        }
    }
}
