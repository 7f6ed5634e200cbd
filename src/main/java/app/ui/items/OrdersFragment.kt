/*
 * Shows one location's orders in a RecyclerView built in code, fed by paged data from
 * BillingRepository. The paged flow is built lazily on its first collection in onViewCreated and
 * cached in the fragment's scope. A rebuilt view therefore collects the cached pages instead of
 * starting a new load. Each PagingData goes to OrdersAdapter, which diffs rows with SAME_ORDER,
 * and a tapped row hands its uuid to the activity's rootViewModel.
 */
package app.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.PreferenceStore
import app.data.repository.BillingRepository
import app.util.PriceFormatter
import base.BaseActivity
import base.BaseFragment
import com.braronia.app.core.models.OrderV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import rows.RowBinding

/**
 * The orders list (main page 2): the chosen location's orders, newest first, paged from orders_v2
 * while the backend's pages are stored there. A tap shows the order on page 9.
 */
class OrdersFragment : BaseFragment() {
    /** A tap opens the order on page 9, as a push's order_uuid does. */
    val adapter = OrdersAdapter { (requireActivity() as BaseActivity).rootViewModel.select(it) }

    /**
     * The location id is read once, on first access; with no location chosen, orEmpty passes an
     * empty id. cachedIn uses the fragment's scope, not the view's, so the cache outlives
     * onDestroyView.
     */
    private val orders by lazy {
        val location = PreferenceStore.holder.getInstance(requireContext()).currentLocationId.orEmpty()
        BillingRepository(requireContext()).orders(location).cachedIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@OrdersFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle and stops with it. collectLatest cancels a
        // pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch { orders.collectLatest { adapter.submitData(it) } }
    }

    class RowHolder(val row: RowBinding) : RecyclerView.ViewHolder(row.root)

    /**
     * One row per order: its title, then its total with the tip and its payment status, when there
     * is one. Its lists are compared on the main thread, as the articles' are (ArticlesFragment).
     */
    class OrdersAdapter(private val open: (String) -> Unit) : PagingDataAdapter<OrderV2, RowHolder>(SAME_ORDER, workerDispatcher = Dispatchers.Main) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(RowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            // A null item is a placeholder not loaded yet, and the bind returns without setting
            // the row.
            val order = getItem(position) ?: return
            holder.row.title.text = order.title
            // Missing amounts count as 0, so amount 1000 with no tip gives a total of 1000. A null
            // or empty paymentStatus is filtered out, leaving the price alone with no separator.
            holder.row.description.text = listOf(PriceFormatter.format((order.amount ?: 0L) + (order.tipAmount ?: 0L)), order.paymentStatus)
                .filterNot { it.isNullOrEmpty() }.joinToString(" · ")
            holder.row.root.setOnClickListener { open(order.uuid) }
        }
    }

    companion object {
        private val SAME_ORDER = object : DiffUtil.ItemCallback<OrderV2>() {
            // Rows match by uuid, and only the four shown fields decide whether a matched row is
            // rebound.
            override fun areItemsTheSame(old: OrderV2, new: OrderV2) = old.uuid == new.uuid
            override fun areContentsTheSame(old: OrderV2, new: OrderV2) =
                old.title == new.title && old.amount == new.amount && old.tipAmount == new.tipAmount && old.paymentStatus == new.paymentStatus
        }
    }
}
