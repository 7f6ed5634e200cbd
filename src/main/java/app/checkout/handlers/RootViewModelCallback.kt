/*
 * Reacts to changes on the activity-wide model by raising refreshEvent. Only an observer built
 * with kind 10 does anything, and only while no current location id is stored. The changed value
 * itself is never read.
 */
package app.checkout.handlers

import androidx.lifecycle.Observer
import app.data.PreferenceStore
import app.ui.UiStateEvent
import base.RootViewModel

/**
 * Observer on the activity-wide model. Kind 10 (the store status, null before a location's
 * checkout settings): while no location is chosen, the locations are offered (refreshEvent, which
 * MainActivity reads as "promptLocations").
 */
class RootViewModelCallback(private val root: RootViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 10 && PreferenceStore.holder.getInstance(root.getApplication()).currentLocationId == null) {
            root.refreshEvent.value = UiStateEvent(true)
        }
    }
}
