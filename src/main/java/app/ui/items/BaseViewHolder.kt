package app.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder over its root view. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
