/*
 * Callback that PreferenceStore calls on every preference change, with no details.
 */
package app.data

/** Told when a stored preference changes. */
interface PreferenceListener {
    fun onPreferenceChanged()
}
