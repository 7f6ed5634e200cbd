package com.braronia.app.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A main page whose screen belongs to another job (articles, home, orders, profile, rewards, cart
 * and their sub-pages): it shows the page's name until that screen joins OrderPagerAdapter.
 */
class MainPageFragment : Fragment() {
    val position: Int get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = PAGE_NAMES.getOrElse(position) { "page $position" }
        }

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_OPEN = "open"

        /** Pager positions, as MainActivity and app/cart use them. */
        val PAGE_NAMES = listOf(
            "articles", "home", "orders", "profile", "search", "refresh", "search results",
            "category", "item", "order", "product", "page 11", "rewards", "locations",
            "page 14", "cart", "page 16", "page 17", "article"
        )

        @JvmStatic
        fun newInstance(position: Int, open: Boolean) = MainPageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putBoolean(ARG_OPEN, open)
            }
        }
    }
}
