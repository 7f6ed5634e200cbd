/*
 * Holds the checkout settings that step one reads.
 */
package app.menu

import app.api.SpecialInstructions

/** The store's checkout settings that step one reads. */
class StepOneSettings {
    /**
     * Null until StepOneViewModel.loadData copies it; while null the drop-off note stays hidden.
     */
    @JvmField
    var specialInstructions: SpecialInstructions? = null

    /** The drop-off note shows when the store takes special instructions. */
    fun isDropOffNoteVisible(): Boolean = specialInstructions?.acceptSpecialInstructions == true
}
