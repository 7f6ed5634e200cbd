/*
 * Shows a plain confirm dialog in which only the positive button does more than close it.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.feedback.RatingDialog
import com.braronia.app.R

/** Asks whether the customer would rate the app; yes opens the rating dialog. */
class PromptDialog : DialogFragment() {
    /** Where the prompt was raised (e.g. "checkout"). */
    @JvmField
    var source: String? = null

    /**
     * The rating dialog goes on the parent's fragment manager, tagged with its class name, so it
     * does not depend on this dialog, which closes on either button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.prompt_rate_app)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                RatingDialog().show(parentFragmentManager, RatingDialog::class.java.simpleName)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
