/*
 * Binds a reward list held in an AsyncListDiffer to reward rows. RewardsFragment submits lists to
 * the differ, which diffs them off the main thread and then notifies this adapter. getItemCount
 * and onBindViewHolder both read that current list. Each bind fills the title, subtitle and image,
 * and asks the fragment's BillingViewModel whether the reward was earned to pick the claim or buy
 * label. Click listeners are replaced on every bind.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import databinding.RewardRowBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import api.RewardEntry;
import util.NullabilityUtils;
import images.ImageLoader;
import listeners.ActionClickListener;
import app.billing.BillingViewModel;
import util.ImageUrlResolver;
import app.util.PriceFormatter;

import com.braronia.app.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The count and each bind read the AsyncListDiffer's current list, so both see the same snapshot.
 * New data must go through the differ.
 */
public final class RewardsAdapter extends RecyclerView.Adapter {
    public boolean actionsVisible;
    public final AsyncListDiffer differ;
    public final RewardHandler rewardHandler;

    public RewardsAdapter(RewardHandler itemActionHandler) {
        this.rewardHandler = itemActionHandler;
        ItemDiffCallback diffCallback = new ItemDiffCallback(1);
        // Passing this adapter makes the differ send its insert, remove and change notifications
        // straight to it.
        AsyncListDiffer differ = new AsyncListDiffer(this, diffCallback);
        this.differ = differ;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RewardViewHolder.
        RewardViewHolder holder2 = (RewardViewHolder) holder;
        // Every list item must be a RewardEntry, or this cast throws.
        Object item = this.differ.getCurrentList().get(position);
        RewardEntry item2 = (RewardEntry) item;
        // The title falls back in order: the name if non-empty, else the formatted price if one is
        // present, else a generic string.
        RewardRowBinding binding = holder2.binding;
        // For example, the name "Coffee" shows as is. An empty name with a price uses
        // reward_price_title around the formatted price. A null name with no price shows
        // reward_title.
        binding.tvRewardTitle.setText((item2.getName() == null || item2.getName().length() == 0) ? NullabilityUtils.hasPrice(item2.getPrice()) ? holder2.itemView.getContext().getString(R.string.reward_price_title, PriceFormatter.format(item2.getPrice())) : holder2.itemView.getContext().getString(R.string.reward_title) : item2.getName());
        TextView textView = binding.tvRewardSubtitle;
        // A null or empty subtitle is replaced by whatever getFallbackText returns.
        textView.setText((item2.getSubtitle() == null || item2.getSubtitle().length() == 0) ? item2.getFallbackText() : item2.getSubtitle());
        RewardHandler itemActionHandler = holder2.adapter.rewardHandler;
        // valueOf is null when there is no reward handler, and the label then shows the
        // not-rewarded text.
        Boolean valueOf = itemActionHandler != null ? ((BillingViewModel) ((RewardsFragment) itemActionHandler).rewards.getValue()).isRewarded(item2.getRewardUuid()) : null;
        String resolve = ImageUrlResolver.resolve(item2);
        Object obj = binding.imgReward;
        // With no resolvable image URL, a placeholder drawable is shown instead.
        if (resolve != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) obj;
            ImageLoader.load(shapeableImageView, resolve, null, true);
        } else {
            ((ShapeableImageView) obj).setImageResource(2131231482);
        }
        // Only an exact TRUE picks reward_claim; false and null both pick reward_buy.
        binding.tvRewardAction.setText(holder2.itemView.getContext().getString(Boolean.TRUE.equals(valueOf) ? R.string.reward_claim : R.string.reward_buy));
        // A new listener is created on every bind and keeps valueOf as it is at this moment.
        RewardClickListener rewardClickListener = new RewardClickListener(valueOf, holder2.adapter, item2);
        TextView textView2 = binding.tvRewardAction;
        textView2.setOnClickListener(rewardClickListener);
        TextView textView3 = binding.tvRewardExtra;
        // The action button shows only while actionsVisible is true. Changing the flag takes
        // effect only after a rebind.
        textView3.setVisibility(!holder2.adapter.actionsVisible ? 8 : 0);
        // Like the action listener, this one is replaced on each bind and carries this adapter.
        textView3.setOnClickListener(new ActionClickListener(holder2.adapter, 12));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558579, parent, false);
        // bind looks up the row's child views in the inflated view rather than inflating again.
        RewardRowBinding binding = RewardRowBinding.bind(itemView);
        return new RewardViewHolder(this, binding);
    }
}
