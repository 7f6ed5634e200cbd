/*
 * Keeps the app's SharedPreferences from ConfigLookup behind typed properties and a list of
 * PreferenceListeners, with one instance handed out through the companion's holder. A single
 * change listener is registered at construction. It copies the list under its lock and then calls
 * each listener outside the lock, so a listener may add or remove listeners during its callback.
 * When the preferences could not be opened, reads give the defaults and writes are dropped.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import app.util.SingletonHolder
import config.ConfigLookup

/** Watches the app's preferences and tells its listeners when one changes; one per process. */
class PreferenceStore private constructor(context: Context) {
    /**
     * Null when ConfigLookup can't open the preferences; every accessor below checks it.
     */
    private val preferences: SharedPreferences? = ConfigLookup.getPreferences(context)

    private val listeners = ArrayList<PreferenceListener>()

    // SharedPreferences keeps change listeners weakly, so this one is held here.
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        val current = synchronized(listeners) { ArrayList(listeners) }
        current.forEach { it.onPreferenceChanged() }
    }

    init {
        preferences?.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun addListener(listener: PreferenceListener) {
        synchronized(listeners) {
            // A listener added twice stays listed once, so it hears each change once.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: PreferenceListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** The store location the customer chose (its uuid); null until one is chosen. */
    var currentLocationId: String?
        get() = preferences?.getString(KEY_CURRENT_LOCATION_ID, null)
        set(value) {
            // apply writes in the background; a null value removes the key, so the getter returns
            // null again.
            preferences?.edit()?.putString(KEY_CURRENT_LOCATION_ID, value)?.apply()
        }

    /** Whether the store was open when last seen; the main screen picks its first tab by it. */
    var isOpen: Boolean
        get() = preferences?.getBoolean(KEY_OPEN, false) ?: false
        set(value) {
            preferences?.edit()?.putBoolean(KEY_OPEN, value)?.apply()
        }

    /** True until the first start has been completed (a missing value counts as a first install). */
    var isFirstInstall: Boolean
        get() = preferences?.getBoolean(KEY_FIRST_INSTALL, true) ?: true
        set(value) {
            preferences?.edit()?.putBoolean(KEY_FIRST_INSTALL, value)?.apply()
        }

    /** The splash background image's URL (LoadSplashUrlTask / SaveSplashUrlTask use the same key). */
    val splashUrl: String?
        get() = preferences?.getString(KEY_SPLASH_URL, null)

    companion object {
        const val KEY_CURRENT_LOCATION_ID = "current_location_id"
        const val KEY_OPEN = "open"
        const val KEY_FIRST_INSTALL = "first_install"
        const val KEY_SPLASH_URL = "splash_bg_url"


        @JvmField
        val holder = SingletonHolder(::PreferenceStore)
    }
}
