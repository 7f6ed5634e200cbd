package app.checkout.handlers

import androidx.lifecycle.Observer
import app.checkout.OpenStatus
import app.ui.UiStateEvent
import base.RootViewModel

/**
 * Observer on the activity-wide model. Kind 10 (the store status): when the store opens, the
 * pages are told to refresh (refreshEvent).
 */
class RootViewModelCallback(private val root: RootViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 10 && value is OpenStatus) root.refreshEvent.value = UiStateEvent(true)
    }
}
