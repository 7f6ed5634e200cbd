package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_reward (a row of the rewards page), with the field names ItemsAdapter
 * reads: b the row, f the image, g the title, h the line under it, d the claim or buy button,
 * e the action button.
 */
public final class RewardRowBinding implements ViewBinding {
    public final ConstraintLayout b;
    public final TextView d;
    public final TextView e;
    public final ShapeableImageView f;
    public final TextView g;
    public final TextView h;

    private RewardRowBinding(ConstraintLayout root) {
        b = root;
        d = root.findViewById(R.id.tvRewardAction);
        e = root.findViewById(R.id.tvRewardExtra);
        f = root.findViewById(R.id.imgReward);
        g = root.findViewById(R.id.tvRewardTitle);
        h = root.findViewById(R.id.tvRewardSubtitle);
    }

    @Override
    public ConstraintLayout getRoot() {
        return b;
    }

    public static RewardRowBinding bind(View root) {
        return new RewardRowBinding((ConstraintLayout) root);
    }
}
