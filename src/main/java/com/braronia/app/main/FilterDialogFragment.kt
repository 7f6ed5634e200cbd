/*
 * Shows a two-item multi-choice dialog seeded from isChecked and flag, keeps each tick in those
 * fields as it happens, and copies both to the main view model when OK is pressed.
 */
package com.braronia.app.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.braronia.app.R

/** The notifications filter: the two switches go back to the main view model on OK. */
class FilterDialogFragment : DialogFragment() {
    var isChecked = false
    var flag = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = arrayOf(getString(R.string.filter_checked), getString(R.string.filter_flag))
        val checked = booleanArrayOf(isChecked, flag)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.notifications)
            .setMultiChoiceItems(labels, checked) { _, which, value ->
                if (which == 0) isChecked = value else flag = value
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (activity as? MainActivity)?.mainViewModel?.let {
                    it.ordersChecked.value = isChecked
                    it.flag.value = flag
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
