package app.ui.items;

import android.view.View;

import api.ItemEntry;
import rewards.ClaimReward;
import rewards.PurchaseItem;
import rewards.RewardStore;
import support.RuntimeSupport;

/**
 * The rewarded value is captured when the row is bound, so a later change takes effect only after
 * a rebind.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final ItemsAdapter adapter;
    public final ItemEntry item;
    public final Boolean rewarded;

    public RewardClickListener(Boolean rewarded, ItemsAdapter adapter, ItemEntry item) {
        this.rewarded = rewarded;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final ItemsAdapter adapter = this.adapter;
        ItemEntry item = this.item;
        // Only TRUE claims the reward. False and null both take the purchase path.
        if (Boolean.TRUE.equals(this.rewarded)) {
            // With no reward handler the click is ignored. The handler must be a RewardsFragment
            // or the cast throws.
            ItemActionHandler rewardHandler = adapter.rewardHandler;
            if (rewardHandler != null) {
                String rewardUuid = item.getRewardUuid();
                RewardsFragment rewardsFragment = (RewardsFragment) rewardHandler;
                RewardStore rewardStore = (RewardStore) rewardsFragment.rewards.getValue();
                RuntimeSupport.launch(androidx.lifecycle.p0_2.f(rewardStore), null, 0, new ClaimReward(rewardStore, rewardUuid, null), 3);
            }
        } else {
            ItemActionHandler rewardHandler2 = adapter.rewardHandler;
            if (rewardHandler2 != null) {
                RewardStore rewardStore2 = (RewardStore) ((RewardsFragment) rewardHandler2).rewards.getValue();
                RuntimeSupport.launch(androidx.lifecycle.p0_2.f(rewardStore2), null, 0, new PurchaseItem(rewardStore2, item, null), 3);
            }
        }
    }
}
