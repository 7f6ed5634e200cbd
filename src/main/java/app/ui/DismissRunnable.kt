/*
 * Runs a delayed dialog action. Only kind 2 does anything: it closes the dialog.
 */
package app.ui

import androidx.fragment.app.DialogFragment

/** A dialog's delayed action: kind 2 (the cart's sheet, after asking for the log-in) closes it. */
class DismissRunnable(private val dialog: DialogFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) dialog.dismiss()
    }
}
