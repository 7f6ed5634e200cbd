/*
 * Binds one reward row under a ConstraintLayout root: an image, a title and subtitle, and two more
 * text views. Only bind exists, so the caller must inflate the row view and hand it in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_reward (a row of the rewards page): the image, the title, the line under
 * it, the claim or buy button and the action button.
 */
public final class RewardRowBinding implements ViewBinding {
    /**
     * Public, and also returned by getRoot, so both give the same row view.
     */
    public final ConstraintLayout root;
    public final TextView tvRewardAction;
    public final TextView tvRewardExtra;
    /**
     * ShapeableImageView from the Material library; the layout must use that class at this id, or
     * the assignment throws ClassCastException.
     */
    public final ShapeableImageView imgReward;
    public final TextView tvRewardTitle;
    public final TextView tvRewardSubtitle;

    private RewardRowBinding(ConstraintLayout root) {
        this.root = root;
        tvRewardAction = root.findViewById(R.id.tvRewardAction);
        tvRewardExtra = root.findViewById(R.id.tvRewardExtra);
        imgReward = root.findViewById(R.id.imgReward);
        tvRewardTitle = root.findViewById(R.id.tvRewardTitle);
        tvRewardSubtitle = root.findViewById(R.id.tvRewardSubtitle);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Casts to ConstraintLayout, so other root types throw ClassCastException.
     */
    public static RewardRowBinding bind(View root) {
        return new RewardRowBinding((ConstraintLayout) root);
    }
}
