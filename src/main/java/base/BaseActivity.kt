/*
 * Base for the app's activities. It is registered with the default EventBus from onStart to
 * onStop, so the two session events arrive only while the activity is started. Both events are
 * handled by signing out. signOut logs out through a SiteRepository, then tells rootViewModel and
 * rebuilds the options menu. A main-thread Handler runs delayed actions and is cleared in
 * onDestroy.
 */
package base

import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.data.repository.SiteRepository
import com.braronia.app.R
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import kotlinx.coroutines.launch
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base of the app's activities: the activity-wide view model, EventBus registration while
 * started, and the session events (token expired, account deleted), which sign the user out.
 */
abstract class BaseActivity : AppCompatActivity() {
    val rootViewModel: RootViewModel by viewModels()

    private val handler = Handler(Looper.getMainLooper())

    open fun setToolbarTitle(title: String?) {}

    fun postDelayed(action: Runnable, delayMillis: Long) {
        handler.postDelayed(action, delayMillis)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Paired with onStart, so a stopped activity receives no events and is not held by the
        // bus.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Drops the actions queued by postDelayed, so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event, so signOut may
     * touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onTokenExpiredEvent(event: TokenExpiredEvent?) {
        AppLogger.debug("token expired: signing out")
        signOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAccountDeletedEvent(event: AccountDeletedEvent?) {
        AppLogger.debug("account deleted: signing out")
        signOut()
    }

    /** Clears the stored session; the activity-wide model then tells the pages. */
    private fun signOut() {
        val repository = SiteRepository(this)
        // The work is bound to the activity's lifecycle and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            try {
                repository.logout()
            } catch (e: Exception) {
                AppLogger.error(e, "sign out failed")
            }
            rootViewModel.signedOut()
            // The menus are built for the session: build them again, signed out.
            invalidateOptionsMenu()
        }
    }

    /** The status bar of the scan/cart page: the brand colour under a filled toolbar. */
    fun useBrandStatusBar() {
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.uiPrimary, null)
    }

    /** The status bar of every other page: the page background. */
    fun usePageStatusBar() {
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.page_bg_color, null)
    }
}
