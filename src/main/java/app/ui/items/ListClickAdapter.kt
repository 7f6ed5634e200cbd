/*
 * Shows paged ItemDetail rows in offer cards, with a title and a subtitle. In the discounted list
 * the subtitle is the discount price when it is positive, otherwise it is the short description. A
 * tap passes the item and the discounted flag to ItemsViewModel.openItemDetails with the card's
 * NavController. Rows are matched by uuidString, and their contents by equality.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ItemDetail
import app.util.PriceFormatter
import com.braronia.app.R
import databinding.OfferBinding

/**
 * A paged list of items (the discounted ones or the suggestions). A tap opens the item, on its
 * offer for the discounted list.
 */
class ListClickAdapter(private val isDiscounted: Boolean, private val listener: ListHost) :
    PagingDataAdapter<ItemDetail, ListClickAdapter.Holder>(Diff) {
    class Holder(val binding: OfferBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(OfferBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_offer, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem returns null for a row that is not loaded yet, and that row is then left
         * unbound.
         */
        val item = getItem(position) ?: return
        holder.binding.title.text = item.name
        holder.binding.subtitle.text =
            if (isDiscounted && (item.discountPrice ?: 0L) > 0L) PriceFormatter.format(item.discountPrice) else item.shortDescription
        holder.binding.more.visibility = android.view.View.GONE
        holder.binding.action.setOnClickListener { view ->
            (listener.getViewModel() as? ItemsViewModel)?.openItemDetails(view.findNavController(), item, isDiscounted)
        }
    }

    private object Diff : DiffUtil.ItemCallback<ItemDetail>() {
        override fun areItemsTheSame(oldItem: ItemDetail, newItem: ItemDetail) = oldItem.uuidString == newItem.uuidString
        override fun areContentsTheSame(oldItem: ItemDetail, newItem: ItemDetail) = oldItem == newItem
    }
}
