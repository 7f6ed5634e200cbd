/*
 * Turns the tip settings into a yes-or-no flag and a list of percents.
 */
package app.extensions

import app.api.Tips

/** Reads the optional parts of the tip settings. */
object TipOptions {
    /** True when tips are accepted (either spelling of the flag) and at least one preset is listed. */
    @JvmStatic
    fun hasTips(tips: Tips?): Boolean =
        tips != null && (tips.acceptTips ?: tips.acceptTipsValue) == true && tipList(tips).isNotEmpty()

    /**
     * The preset tip percents, from suggestedTips or else from the text values; entries that are
     * not numbers are left out. A new list on each call, so callers may change it.
     */
    @JvmStatic
    fun tipList(tips: Tips?): MutableList<Double> {
        val suggested = tips?.suggestedTips
        val source: List<*> = if (!suggested.isNullOrEmpty()) suggested else tips?.values ?: emptyList<Any>()
        // Numbers convert directly, and other entries are parsed from their text: [10, "15",
        // "abc", null] gives [10.0, 15.0].
        return source.mapNotNullTo(ArrayList()) { (it as? Number)?.toDouble() ?: it?.toString()?.toDoubleOrNull() }
    }
}
