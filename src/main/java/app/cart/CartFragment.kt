/*
 * Builds the cart screen: a RecyclerView with a vertical LinearLayoutManager and CartAdapter, a
 * checkout button that opens the action sheet as a child dialog, and an observer of cartItems
 * whose values go to CallbackDispatcher kind 6. CartAdapter renders each entry as a single line of
 * text.
 */
package app.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CartLine
import app.checkout.handlers.CallbackDispatcher
import base.BaseFragment
import databinding.CartBinding

/**
 * The cart (main page 15): its lines as a list, which hides while there are none (CallbackDispatcher
 * kind 6), and its actions on the sheet (BottomSheetFragment).
 */
class CartFragment : BaseFragment() {
    var binding: CartBinding? = null

    val adapter = CartAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CartBinding.inflate(inflater, container, false)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        // Using childFragmentManager ties the sheet to this fragment, and the class's simple name
        // serves as the sheet's tag.
        binding.checkoutButton.setOnClickListener { BottomSheetFragment().show(childFragmentManager, BottomSheetFragment::class.java.simpleName) }
        this.binding = binding
        // mainViewModel is cast to CartViewModel on the next line, so this screen works only where
        // the main view model is a CartViewModel.
        val lines = CallbackDispatcher(this, 6)
        (mainViewModel as CartViewModel).cartItems.observe(viewLifecycleOwner) { lines.invoke(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One text row per line: "2 x Coffee", or the item's own text for anything else. */
    class CartAdapter : RecyclerView.Adapter<CartAdapter.Row>() {
        /**
         * The list starts empty, and the adapter has no notify call of its own, so whoever
         * replaces the list must refresh the adapter.
         */
        var items: List<Any?> = emptyList()

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            // A null entry shows an empty row, and an entry that is not a CartLine shows its
            // toString.
            holder.text.text = if (item is CartLine) "${item.quantity} x ${item.name}" else item?.toString() ?: ""
        }

        override fun getItemCount(): Int = items.size
    }
}
