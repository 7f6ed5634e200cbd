/*
 * Shows the summary's tip presets as a clickable list: tips supplies the rows, selectedIndex marks
 * one, and onTipClick reports a tapped position.
 */
package summary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braronia.app.R

/**
 * The preset tips of the checkout summary, one row each. A tip is a Pair of the percent and the
 * amount in cents ("15% ($2.25)"); anything else shows as its text.
 */
class TipAdapter : RecyclerView.Adapter<TipAdapter.TipHolder>() {
    @JvmField
    var tips: List<*> = emptyList<Any>()

    /** The row shown as chosen; null for none. */
    @JvmField
    var selectedIndex: Int? = null

    /** Told the position of a tapped row. */
    @JvmField
    var onTipClick: ((Int) -> Unit)? = null

    class TipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder =
        TipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tip, parent, false) as TextView)

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        val tip = tips[position]
        /**
         * Compared to the position at bind time; a change to selectedIndex shows only after the
         * adapter is notified.
         */
        holder.text.isSelected = position == selectedIndex
        /**
         * bindingAdapterPosition is read at tap time, so it reflects moves since binding; it is
         * NO_POSITION (-1) once the row is removed.
         */
        holder.text.setOnClickListener { onTipClick?.invoke(holder.bindingAdapterPosition) }
        holder.text.text = if (tip is Pair<*, *>) {
            val percent = (tip.first as? Number)?.toDouble() ?: 0.0
            val cents = (tip.second as? Number)?.toLong() ?: 0L
            // Whole percents drop the decimal: Pair(12.5, 1005) gives "12.5% ($10.05)" and
            // Pair(10, 50) gives "10% ($0.50)"; a non-numeric part counts as 0.
            String.format("%s%% ($%d.%02d)", if (percent % 1.0 == 0.0) percent.toLong().toString() else percent.toString(), cents / 100, cents % 100)
        } else {
            tip.toString()
        }
    }

    override fun getItemCount(): Int = tips.size
}
