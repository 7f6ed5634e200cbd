/*
 * Lists the device's accounts in a RecyclerView whose rows are SwipeLayouts. The adapter builds
 * each row in code, shows a name or email per item, and reports every swipe open and close to a
 * SwipeRowManager. The manager tracks open rows and, in single mode, closes the other rows when
 * one opens.
 */
package com.braronia.app.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.braronia.app.core.models.User
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import databinding.AccountsBinding

/** The accounts saved on this device, one swipe row each. */
class AccountsFragment : BaseFragment() {
    var binding: AccountsBinding? = null

    val adapter = AccountsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AccountsBinding.inflate(inflater, container, false)
        binding.accountList.layoutManager = LinearLayoutManager(requireContext())
        binding.accountList.adapter = adapter
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One swipe row per account: its name, else its email. */
    class AccountsAdapter : RecyclerView.Adapter<AccountsAdapter.Row>() {
        var items: List<Any?> = emptyList()

        val itemManager = SwipeRowManager()

        class Row(val swipe: SwipeLayout, val text: TextView) : RecyclerView.ViewHolder(swipe)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val swipe = SwipeLayout(parent.context)
            swipe.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val text = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, swipe, false) as TextView
            swipe.addView(text)
            val row = Row(swipe, text)
            swipe.addSwipeListener(object : SimpleSwipeListener() {
                // bindingAdapterPosition is read when the swipe happens, not when the row was
                // created, so the position follows recycling; it is -1 if the row is no longer
                // bound.
                override fun onOpen(layout: SwipeLayout) = itemManager.opened(row.bindingAdapterPosition, layout)

                override fun onClose(layout: SwipeLayout) = itemManager.closed(row.bindingAdapterPosition)
            })
            return row
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val user = items[position]
            // A User shows its full name, else its email, else an empty string; any other item
            // shows its toString.
            holder.text.text = if (user is User) user.fullName ?: user.email ?: "" else user?.toString() ?: ""
            // A HashSet, so a recycled row bound again is stored only once; the set keeps every
            // row ever bound.
            itemManager.shownLayouts.add(holder.swipe)
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Which swipe rows are open. In [MODE_MULTIPLE] any number of rows may be open
     * ([openPositions]); in [MODE_SINGLE] one row ([openPosition], -1 for none), and opening a row
     * closes the others. [shownLayouts] are the rows bound so far.
     */
    class SwipeRowManager {
        var mode = MODE_SINGLE
        val openPositions: MutableSet<Int> = HashSet()
        var openPosition = -1
        val shownLayouts = HashSet<SwipeLayout>()

        fun opened(position: Int, layout: SwipeLayout) {
            if (mode == MODE_MULTIPLE) {
                openPositions.add(position)
            } else {
                // In single mode, closing the others fires their onClose, but closed leaves
                // openPosition alone because it already holds the new position. With row 2 open,
                // opening row 5 closes row 2 and openPosition stays 5.
                openPosition = position
                for (other in shownLayouts) {
                    if (other !== layout) other.close()
                }
            }
        }

        fun closed(position: Int) {
            // In single mode, a close from a row other than the open one is ignored.
            if (mode == MODE_MULTIPLE) openPositions.remove(position) else if (openPosition == position) openPosition = -1
        }

        companion object {
            const val MODE_SINGLE = 1
            const val MODE_MULTIPLE = 2
        }
    }
}
