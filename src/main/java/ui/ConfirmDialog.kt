/*
 * A DialogFragment confirmation: OK reports enabled, Cancel reports false, both through listener.
 */
package ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braronia.app.R

/** Asks before going to checkout; the answer goes to [listener]. */
class ConfirmDialog : DialogFragment() {
    interface Listener {
        fun onConfirmed(confirmed: Boolean)
    }

    @JvmField
    var enabled = false

    @JvmField
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.checkout_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirmed(enabled) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onConfirmed(false) }
            .create()

    /**
     * Shown under the tag "ConfirmDialog", the class's simple name.
     */
    fun showIn(fragmentManager: FragmentManager) = show(fragmentManager, ConfirmDialog::class.java.simpleName)
}
