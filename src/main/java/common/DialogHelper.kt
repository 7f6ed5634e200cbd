/*
 * Shows the app's alert dialogs. showMessage works from a fragment: it finds the activity and
 * forwards to showDialog with only an OK button. showDialog and showConfirmDialog build AppCompat
 * dialogs directly and skip an activity that is already finishing. JvmName exposes the top-level
 * function to Java through the class Dialogs.
 */
@file:JvmName("Dialogs")

package common

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * A message dialog on [fragment]'s activity with an OK button ([title] may be null); nothing once
 * the fragment has left its activity. The other arguments are unused: every caller passes null,
 * and [mask] marks them as left out.
 */
fun showMessage(
    fragment: Fragment,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    onPositive: Any?,
    onNegative: Any?,
    onDismiss: Any?,
    cancelable: Any?,
    mask: Int
) {
    val activity = fragment.activity ?: return
    // OK is passed as okText, the neutral slot, so the button only closes the dialog. No positive
    // action or dismiss callback is attached.
    DialogHelper.showDialog(activity, title, message, null, activity.getString(android.R.string.ok), null, null, null, mask)
}

/** The app's message and confirm dialogs. */
object DialogHelper {
    /**
     * A message dialog. [positiveText] adds a button that runs [onPositive] (a Runnable or a
     * Function0); [okText] and [negativeText] add closing buttons; [onDismiss] runs when it closes.
     */
    @JvmStatic
    fun showDialog(
        activity: Activity,
        title: String?,
        message: String?,
        positiveText: String?,
        okText: String?,
        negativeText: String?,
        onPositive: Any?,
        onDismiss: Function0<*>?,
        mask: Int
    ) {
        // Nothing is shown for a finishing activity, so onDismiss never runs in that case.
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        // The action's type is checked at tap time. A View.OnClickListener receives a null view.
        // Any other type, or null, makes the button just close the dialog.
        if (positiveText != null) builder.setPositiveButton(positiveText) { _, _ ->
            when (onPositive) {
                is Runnable -> onPositive.run()
                is Function0<*> -> onPositive.invoke()
                is View.OnClickListener -> onPositive.onClick(null)
            }
        }
        if (okText != null) builder.setNeutralButton(okText, null)
        if (negativeText != null) builder.setNegativeButton(negativeText, null)
        // Set even when onDismiss is null. It runs after any button closes the dialog and after a
        // cancel.
        builder.setOnDismissListener { onDismiss?.invoke() }
        builder.show()
    }

    /** A dialog with [title]; [positiveText] runs [onPositive], [negativeText] just closes it. */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity,
        title: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: View.OnClickListener?,
        mask: Int
    ) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity).setMessage(title)
        // The positive button is always present and falls back to the platform OK text. The title
        // argument is shown as the dialog's message body.
        builder.setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ -> onPositive?.onClick(null) }
        if (negativeText != null) builder.setNegativeButton(negativeText, null)
        builder.show()
    }
}
