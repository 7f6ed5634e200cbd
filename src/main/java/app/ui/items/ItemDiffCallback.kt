/*
 * Tells rows of mixed types apart for list diffing. Reward entries match by reward uuid and every
 * other row by equality, and contents always compare by equality.
 */
package app.ui.items

import androidx.recyclerview.widget.DiffUtil
import api.RewardEntry

/** Tells rows apart for an AsyncListDiffer; kind 1 (the rewards) compares rewards by uuid, then by content. */
class ItemDiffCallback(kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Two rewards with the same uuid but changed fields count as one row, so areContentsTheSame
     * then decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is RewardEntry && newItem is RewardEntry) oldItem.rewardUuid == newItem.rewardUuid else oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
