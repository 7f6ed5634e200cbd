package app.checkout.handlers

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.Order
import java.text.DateFormat
import java.util.Date

/**
 * STAND-IN until the first-commit OrderDetailFragment.kt (excluded: its closure is the order
 * confirmation job's) joins the build; that job deletes this file. The order confirmation after
 * checkout: the order number, its time and its total.
 */
class OrderDetailFragment : DialogFragment() {
    var order: Order? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val o = order
        val time = DateFormat.getInstance().format(Date(o?.time?.takeIf { it > 0 } ?: System.currentTimeMillis()))
        val total = String.format("%.2f", (o?.total ?: 0L) / 100.0)
        return AlertDialog.Builder(requireContext())
            .setTitle(o?.order)
            .setMessage("$time\n$total")
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
