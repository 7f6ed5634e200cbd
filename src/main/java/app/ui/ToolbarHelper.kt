/*
 * Asks the activity to rebuild its options menu.
 */
package app.ui

import android.app.Activity

/** Rebuilds the toolbar's actions for the page now shown. */
class ToolbarHelper(private val activity: Activity) {
    fun update() = activity.invalidateOptionsMenu()
}
