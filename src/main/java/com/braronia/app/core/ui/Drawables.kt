/*
 * Builds a drawable filled with the page background colour that shows only a bottom line in the
 * toolbar stroke colour. It does this by insetting a stroked rectangle outward on three sides.
 */
package com.braronia.app.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat
import com.braronia.app.R

/** The page background with a thin light line along the bottom edge (a toolbar without fill). */
fun lightStrokeDrawable(context: Context): Drawable {
    val res = context.resources
    // One device pixel per density unit, rounded down but never below 1: density 2.75 gives 2, and
    // 0.75 gives 1.
    val width = Math.max(1, res.displayMetrics.density.toInt())
    val stroke = GradientDrawable().apply {
        setColor(ResourcesCompat.getColor(res, R.color.page_bg_color, null))
        setStroke(width, ResourcesCompat.getColor(res, R.color.toolbar_stroke, null))
    }
    // The inset hides the left, top and right edges of the stroke, so only the bottom line shows.
    return LayerDrawable(arrayOf(InsetDrawable(stroke, -width, -width, -width, 0)))
}
