/*
 * Keeps one process-wide list of CheckoutListener registrations, guarded by a lock on that list,
 * and a helper that computes cache expiry times. The instance is created through holder, which
 * takes the context.
 */
package app.analytics

import android.content.Context
import app.util.SingletonHolder
import base.CheckoutListener

/** The app's analytics; view models that report to it register here. One per process (holder). */
class AnalyticsTracker private constructor(@JvmField val context: Context) {
    private val listeners = ArrayList<CheckoutListener>()

    fun addListener(listener: CheckoutListener) {
        synchronized(listeners) {
            // Registering the same listener twice keeps one entry.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: CheckoutListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** When a value cached at [now] (the current time when null) for [expiryHours] hours expires, in epoch milliseconds. */
    fun getCacheValue(expiryHours: Int, now: Long?): Long = (now ?: System.currentTimeMillis()) + expiryHours * 3_600_000L

    companion object {
        @JvmField
        val holder = SingletonHolder(::AnalyticsTracker)
    }
}
