/*
 * Lists FullOrder rows as plain TextViews built in code, through ListAdapter's background diffing.
 * Each line shows the display number, or the uuid when there is none, then the status text. A tap
 * hands the order to ItemsViewModel.openOrder through the host's view model. Rows match by uuid,
 * but contents compare by identity, so any new order instance is rebound even when its fields are
 * equal.
 */
package app.ui.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braronia.app.core.models.FullOrder

/** The customer's orders under way, one line each ("#12 Preparing"); a tap opens the order. */
class OrderAdapter(private val listener: OrderHost) : ListAdapter<FullOrder, OrderAdapter.Holder>(Diff) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        /**
         * setPadding takes pixels, so the padding does not scale with screen density.
         */
        text.setPadding(24, 24, 24, 24)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = getItem(position)
        // For example, a null displayNumber with uuid "u1" and a null status text gives "#u1 "
        // with a trailing space.
        holder.text.text = "#${order.displayNumber ?: order.uuid} ${order.status.first.orEmpty()}"
        // The tap does nothing unless the host's view model is an ItemsViewModel.
        holder.text.setOnClickListener { (listener.getViewModel() as? ItemsViewModel)?.openOrder(order) }
    }

    private object Diff : DiffUtil.ItemCallback<FullOrder>() {
        override fun areItemsTheSame(oldItem: FullOrder, newItem: FullOrder) = oldItem.uuid == newItem.uuid
        /**
         * Comparing by identity means a refreshed list of equal orders still rebinds every row.
         */
        override fun areContentsTheSame(oldItem: FullOrder, newItem: FullOrder) = oldItem === newItem
    }
}
