/*
 * Holds LiveData only, with no logic: the checkout steps write these fields and observe them.
 * [state] hands progressState out as read-only LiveData, so a dialog sees the same value but
 * cannot post to it.
 */
package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.OrderType
import app.ui.UiStateEvent

/**
 * What the checkout steps of one activity share: the chosen order type, whether it is delivered
 * (null before one is chosen) and whether a step is busy.
 */
class CheckoutSharedViewModel : ViewModel() {
    val orderTypeState = MutableLiveData<OrderType?>()

    val sharedState = MutableLiveData<Boolean?>()

    /**
     * True while a step is working.
     */
    val progressState = MutableLiveData<Boolean>()

    /** What the activity tells its dialogs (the payment row listens). */
    val events = MutableLiveData<UiStateEvent<Any>>()

    /** [progressState], as the dialogs read it. */
    val state: LiveData<Boolean> get() = progressState
}
