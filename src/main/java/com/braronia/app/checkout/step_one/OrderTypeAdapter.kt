/*
 * Shows the order types as selectable text rows. The selection lives in each OrderType's own
 * selected flag, which setSelectedType rewrites and onBindViewHolder reads. Clicks go to the host,
 * which decides what happens.
 */
package com.braronia.app.checkout.step_one

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.OrderType
import app.menu.OrderTypeHost
import com.braronia.app.R

/** The order types to choose from, the selected one marked. */
class OrderTypeAdapter(private val host: OrderTypeHost) : RecyclerView.Adapter<OrderTypeAdapter.TypeHolder>() {
    var types: List<OrderType> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list, with no diffing.
            notifyDataSetChanged()
        }

    class TypeHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Marks [type] (matched by id, else by name) as the selected one; null clears the choice. */
    fun setSelectedType(type: OrderType?) {
        types.forEach {
            // The flags are changed on the OrderType objects themselves, so whoever holds the same
            // list sees them. With a type whose id is 3, only entries with id 3 are marked; a type
            // without an id matches by name instead.
            it.selected = type != null && (if (type.id != null) it.id == type.id else it.name == type.name)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder =
        TypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_type, parent, false) as TextView)

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val type = types[position]
        holder.text.text = type.name
        holder.text.isSelected = type.selected
        // An unavailable type gets a disabled row. A disabled view does not fire its click
        // listener, so the host is never told about that type.
        holder.text.isEnabled = type.isAvailable
        holder.text.setOnClickListener { host.onOrderTypeSelected(type) }
    }

    override fun getItemCount(): Int = types.size
}
