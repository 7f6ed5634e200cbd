/*
 * Turns the app's preferences into a CachedStoreState snapshot.
 */
package app.data.mapper

import android.content.SharedPreferences
import app.data.PreferenceStore

/** What the app keeps about the store between starts. */
class CachedStoreState(val open: Boolean?)

/** The cached store state, or null when the preferences are not opened. */
fun SharedPreferences?.map(): CachedStoreState? {
    val preferences = this ?: return null
    /**
     * contains tells an unset flag from a stored false: an unset key maps to null, not false.
     */
    val open = if (preferences.contains(PreferenceStore.KEY_OPEN)) preferences.getBoolean(PreferenceStore.KEY_OPEN, false) else null
    return CachedStoreState(open)
}
