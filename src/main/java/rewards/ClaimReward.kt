/*
 * A coroutine block that posts the claim, turns a refusal or exception into the store's message,
 * and always finishes by reloading the rewards through reloadRewards.
 */
package rewards

import app.api.ErrorParser
import app.billing.BillingViewModel
import com.braronia.app.core.data.serverData.GetRewardBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Claims the reward with this uuid (POST customers/rewards), then loads the rewards again; a
 * refusal goes to the store's message. Launched from Java as a coroutine block (the continuation
 * is unused).
 */
class ClaimReward(
    private val store: BillingViewModel,
    private val rewardUuid: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The blocking execute runs on the IO dispatcher; the code after it resumes in the
            // caller's context.
            val response = withContext(Dispatchers.IO) { store.billingRepository.api.redeemReward(GetRewardBody(rewardUuid)).execute() }
            if (!response.isSuccessful) store.message.value = ErrorParser.parse(response)
        } catch (e: Exception) {
            store.message.value = e.message
        }
        // Runs after success, refusal and exception alike, since the catch handles the error
        // first.
        store.reloadRewards()
    }
}
