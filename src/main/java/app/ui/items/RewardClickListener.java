/*
 * Starts the reward action for one tapped row. A rewarded flag of Boolean.TRUE claims the entry by
 * its reward uuid, while false or null buys the entry itself. Both paths reach the
 * BillingViewModel through the adapter's rewardHandler, which must be a RewardsFragment, and
 * launch the work in that view model's scope, so the work outlives the click.
 */
package app.ui.items;

import android.view.View;

import api.RewardEntry;
import rewards.ClaimReward;
import rewards.PurchaseItem;
import app.billing.BillingViewModel;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RewardClickListener implements View.OnClickListener {
    public final RewardsAdapter adapter;
    public final RewardEntry item;
    public final Boolean rewarded;

    public RewardClickListener(Boolean rewarded, RewardsAdapter adapter, RewardEntry item) {
        this.rewarded = rewarded;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final RewardsAdapter adapter = this.adapter;
        RewardEntry item = this.item;
        // Boolean.TRUE.equals handles a null flag by sending it to the purchase path, where
        // unboxing it would throw.
        if (Boolean.TRUE.equals(this.rewarded)) {
            RewardHandler rewardHandler = adapter.rewardHandler;
            // With no handler on the adapter, the click does nothing.
            if (rewardHandler != null) {
                String rewardUuid = item.getRewardUuid();
                RewardsFragment rewardsFragment = (RewardsFragment) rewardHandler;
                BillingViewModel rewardStore = (BillingViewModel) rewardsFragment.rewards.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(rewardStore), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClaimReward(rewardStore, rewardUuid, null));
            }
        } else {
            RewardHandler rewardHandler2 = adapter.rewardHandler;
            if (rewardHandler2 != null) {
                BillingViewModel rewardStore2 = (BillingViewModel) ((RewardsFragment) rewardHandler2).rewards.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(rewardStore2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseItem(rewardStore2, item, null));
            }
        }
    }
}
