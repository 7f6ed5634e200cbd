/*
 * Builds and shows an AlertDialog from the given texts and callbacks. The positive button appears
 * only when showPositive is true, and the negative and neutral buttons only when their text is
 * non-null. onDismiss runs whenever the dialog closes, whether by a button or by cancelling.
 */
package app.ui.popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A message dialog (a push shown in the app): title, message and an OK button. */
object MessageDialog {
    @JvmStatic
    fun show(
        activity: Activity,
        title: String?,
        message: String,
        positiveText: String?,
        negativeText: String?,
        dismissText: String?,
        cancelable: Boolean,
        onNegative: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        showPositive: Boolean,
        tag: String?,
        imageUrl: String?
    ) {
        // A finishing activity gets no dialog, and none of the callbacks ever run.
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        // With a null listener the button only closes the dialog. A null positiveText falls back
        // to the platform's OK label.
        if (showPositive) builder.setPositiveButton(positiveText ?: activity.getString(android.R.string.ok), null)
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke() }
        // A button that only closes the dialog, such as the OK of an error message.
        if (dismissText != null) builder.setNeutralButton(dismissText, null)
        builder.setOnDismissListener { onDismiss?.invoke() }
        builder.show()
    }
}
