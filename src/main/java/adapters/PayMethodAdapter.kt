/*
 * Shows checkout's payment methods as a paged list of checkable rows and turns a tap into a
 * choice. Each bind reads one PaymentMethod, sets the row's text and check state, and installs a
 * click listener that reports that method to the callbacks. For the card method the listener also
 * shows the saved-card dialog from the fragment that hosts the list. DIFF lets paging redraw only
 * the rows whose method changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cards.SavedCardFragment
import com.braronia.app.R
import payment.PaymentMethod
import paymethods.CheckoutCallbacks

/**
 * Checkout's payment methods, one row each: its name, checked when selected. A tap picks the
 * method through [callbacks]; the card method also opens the saved cards, to pick or add one.
 */
class PayMethodAdapter(private val callbacks: CheckoutCallbacks) :
    PagingDataAdapter<PaymentMethod, PayMethodAdapter.Holder>(DIFF) {

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pay_method, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * A null item (a placeholder not loaded yet) leaves the row as it was last bound.
         */
        val method = getItem(position) ?: return
        holder.row.text = method.name
        holder.row.isChecked = method.selected
        holder.row.setOnClickListener { row ->
            callbacks.submitPayMethod(method)
            if (method.code == CARD_METHOD) {
                // The dialog goes on the child fragment manager of the fragment that owns the row,
                // tagged with its class name.
                SavedCardFragment().show(row.findFragment<Fragment>().childFragmentManager, SavedCardFragment::class.simpleName)
            }
        }
    }

    companion object {
        /** The code of the card method (CheckoutManager.setCloverCard). */
        const val CARD_METHOD = "cloverForm"

        private val DIFF = object : DiffUtil.ItemCallback<PaymentMethod>() {
            // Rows match by code; only a name or selection change rebinds a row, so selecting a
            // method redraws its check.
            override fun areItemsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) = oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) =
                oldItem.name == newItem.name && oldItem.selected == newItem.selected
        }
    }
}
