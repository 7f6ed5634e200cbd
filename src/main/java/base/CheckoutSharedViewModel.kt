package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.OrderType

/**
 * What the checkout steps of one activity share: the chosen order type, whether it is delivered
 * (null before one is chosen) and whether a step is busy.
 */
class CheckoutSharedViewModel : ViewModel() {
    val orderTypeState = MutableLiveData<OrderType?>()

    val sharedState = MutableLiveData<Boolean?>()

    val progressState = MutableLiveData<Boolean>()
}
