/*
 * Builds a plain alert dialog from the notification set on the fragment before it is shown.
 */
package app.notifications.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.DisplayedNotification

/** Shows one notification: its title, its body, its date and, when it has one, the action data. */
class NotificationDialogFragment : DialogFragment() {
    /**
     * Must be set before the dialog is created; when null, the title is null and the message
     * empty.
     */
    var notification: DisplayedNotification? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val n = notification
        // The notification's own date: its createdAt, else its timestamp read as seconds.
        val time = n?.formattedDate?.ifEmpty { null }
        // Missing parts are dropped rather than left as blank lines; a body "Hi", no date and
        // action "x" give "Hi\nx".
        val message = listOfNotNull(n?.body, time, n?.actionData).joinToString("\n")
        return AlertDialog.Builder(requireContext())
            .setTitle(n?.title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
