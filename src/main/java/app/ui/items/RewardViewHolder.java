/*
 * Pairs a reward row's binding with the adapter that created it, so binding code can reach that
 * adapter's state.
 */
package app.ui.items;

import databinding.RewardRowBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the row binding for onBindViewHolder. The root view passed to super must be a
 * ConstraintLayout or the cast throws.
 */
public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_VIEW_TYPE = 0;
    public final RewardsAdapter adapter;
    public final RewardRowBinding binding;

    public RewardViewHolder(RewardsAdapter adapter, RewardRowBinding binding) {
        // The binding's root becomes itemView, which onBindViewHolder uses for its Context.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
