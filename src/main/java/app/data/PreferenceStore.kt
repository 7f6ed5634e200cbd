package app.data

import android.content.Context
import android.content.SharedPreferences
import app.util.SingletonHolder
import config.ConfigLookup

/** Watches the app's preferences and tells its listeners when one changes; one per process. */
class PreferenceStore private constructor(context: Context) {
    private val listeners = ArrayList<PreferenceListener>()

    // SharedPreferences keeps change listeners weakly, so this one is held here.
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        val current = synchronized(listeners) { ArrayList(listeners) }
        current.forEach { it.onPreferenceChanged() }
    }

    init {
        ConfigLookup.getPreferences(context)?.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun addListener(listener: PreferenceListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: PreferenceListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    companion object {
        @JvmField
        val holder = SingletonHolder(::PreferenceStore)
    }
}
