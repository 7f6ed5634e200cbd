/*
 * Sets orderUpdates, on the view model's scope, to the opposite of whether the app is reviewed, so
 * true means the prompt should show.
 */
package app.billing

import androidx.lifecycle.viewModelScope
import app.data.repository.SiteRepository
import kotlinx.coroutines.launch

/** Asks the order confirmation to prompt for a review (orderUpdates true) until the app is reviewed. */
fun BillingViewModel.promptUnlessReviewed() {
    viewModelScope.launch { mutableOrderUpdates.value = !SiteRepository(getApplication()).isAppReviewed() }
}
