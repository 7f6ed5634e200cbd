/*
 * Shows a titled message with an OK button that only closes it.
 */
package app.main

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** A message dialog with an OK button, telling that an action worked. */
fun Fragment.showSuccessDialog(title: String, message: String) = showMessageDialog(title, message)

/** A message dialog with an OK button, telling why an action failed. */
fun Fragment.showErrorDialog(title: String, message: String) = showMessageDialog(title, message)

private fun Fragment.showMessageDialog(title: String, message: String) {
    // A detached fragment has no activity, and a finishing activity would show the dialog on a
    // closing screen, so in both cases nothing is shown.
    val activity = activity ?: return
    if (activity.isFinishing) return
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
