package app.notifications.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.DisplayedNotification
import java.text.DateFormat
import java.util.Date

/** Shows one notification: its title, its time and, when it has one, the action data. */
class NotificationDialogFragment : DialogFragment() {
    var notification: DisplayedNotification? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val n = notification
        val time = n?.timestamp?.let { DateFormat.getDateTimeInstance().format(Date(it)) }
        val message = listOfNotNull(time, n?.actionData).joinToString("\n")
        return AlertDialog.Builder(requireContext())
            .setTitle(n?.title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
