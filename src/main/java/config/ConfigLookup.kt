package config

import android.content.Context
import android.content.SharedPreferences

/** Where the app keeps its settings: one private preferences file. */
object ConfigLookup {
    const val PREFERENCES_NAME = "secret_shared_prefs"

    /** The app's preferences, or null when there is no context to read them from. */
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** An editor on the app's preferences; the caller applies it. */
    @JvmStatic
    fun getEditor(context: Context?): SharedPreferences.Editor? = getPreferences(context)?.edit()
}
