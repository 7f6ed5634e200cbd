/*
 * Extensions that load rewards into the view model: reloadRewards suspends and can be awaited, as
 * ClaimReward does, while loadRewards starts it in viewModelScope.
 */
package rewards

import androidx.lifecycle.viewModelScope
import app.api.ErrorParser
import app.billing.BillingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the customer's rewards (GET customers/rewards) into plans; a failure goes to message. */
suspend fun BillingViewModel.reloadRewards() {
    try {
        val response = withContext(Dispatchers.IO) { billingRepository.api.getRewards().execute() }
        // A success, even with a null body, replaces plans; otherwise plans keeps its old value.
        if (response.isSuccessful) mutablePlans.value = response.body() else message.value = ErrorParser.parse(response)
    } catch (e: Exception) {
        message.value = e.message
    }
}

/** The rewards page asks for the rewards. */
fun BillingViewModel.loadRewards() {
    viewModelScope.launch { reloadRewards() }
}
