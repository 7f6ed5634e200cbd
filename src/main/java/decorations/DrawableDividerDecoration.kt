/*
 * getItemOffsets reserves space under each row, and onDraw paints the divider into that space
 * beneath the rows. Both methods apply one rule: only adapter positions 0 to itemCount-2 get a
 * divider. The last row, an empty adapter, and views with no adapter position (-1) therefore get
 * none.
 */
package decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws the drawable below every row of a vertical list but the last. */
class DrawableDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // intrinsicHeight is -1 for drawables that have no size, hence the floor at 0. For
        // example, 3 items gives last = 2, so rows 0 and 1 get a gap.
        outRect.set(0, 0, 0, if (position in 0 until last) divider.intrinsicHeight.coerceAtLeast(0) else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            // The divider starts below the child's bottom margin and spans the list's width inside
            // its horizontal padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
