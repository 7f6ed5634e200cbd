/*
 * Turns a width in dp and a drawable's intrinsic aspect ratio into pixel dimensions. dpToPx scales
 * by the display density, sizeForRatio derives the height from the width, and scaledSize chains
 * them for a drawable resource.
 */
package util

import android.app.Activity
import android.content.Context
import androidx.core.content.res.ResourcesCompat

/** Sizes, in pixels, for images laid out from a target width in dp. */
object ImageSizing {
    /**
     * Truncates toward zero: 100 dp at density 2.75 gives 275 px, and 15 dp at 1.5 gives 22 (22.5
     * cut).
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /** [widthPx] wide and high enough to keep [ratio] (width / height). */
    @JvmStatic
    fun sizeForRatio(ratio: Float, widthPx: Int, context: Context): Pair<Number, Number> =
        Pair(widthPx, if (ratio == 0f) 0 else (widthPx / ratio).toInt())

    /** The drawable [resId] scaled to [widthDp] wide, its aspect ratio kept; 0×0 without one. */
    @JvmStatic
    fun scaledSize(activity: Activity, resId: Int, widthDp: Int): Pair<Int, Int> {
        val drawable = ResourcesCompat.getDrawable(activity.resources, resId, null) ?: return Pair(0, 0)
        if (drawable.intrinsicHeight == 0) return Pair(0, 0)
        // Example: a 400×200 drawable gives ratio 2.0, so 100 dp at density 2 becomes 200×100 px.
        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
        val size = sizeForRatio(ratio, dpToPx(activity, widthDp), activity)
        return Pair(size.first.toInt(), size.second.toInt())
    }
}
