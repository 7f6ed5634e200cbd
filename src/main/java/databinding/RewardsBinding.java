/*
 * Binds the rewards layout, which exposes a single RecyclerView inside a FrameLayout root. inflate
 * passes through bind, and the constructor finds the list by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_rewards (the rewards page, page 12). */
public final class RewardsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvRewards;

    private RewardsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        rvRewards = rootView.findViewById(R.id.rvRewards);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true and parent is non-null, the parent is returned, and it must then
     * be a FrameLayout that holds the list.
     */
    public static RewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rewards, parent, attachToParent);
        return bind(root);
    }

    public static RewardsBinding bind(View root) {
        return new RewardsBinding((FrameLayout) root);
    }
}
