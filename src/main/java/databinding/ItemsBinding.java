/*
 * Collects the views of the item catalogue layout under a FrameLayout root: a shimmer loading
 * view, a ViewStub for a placeholder, an empty-state group with two texts and the RecyclerView of
 * items. inflate delegates to bind, which casts the root and hands it to the constructor, where
 * each child is found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of fragment_items (the catalogue, page 7): the loading shimmer with its placeholder
 * stub, the empty view with its title and message, and the item list.
 */
public final class ItemsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerItems;
    /**
     * Once the stub is inflated, it removes itself from the tree, so this field still points at
     * the detached stub; the inflated view must be taken from the value inflate() returns.
     */
    public final ViewStub stubPlaceholder;
    public final LinearLayout layoutEmpty;
    public final RecyclerView rvItems;
    public final TextView tvEmptyMessage;
    public final TextView tvEmptyTitle;

    private ItemsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        shimmerItems = rootView.findViewById(R.id.shimmerItems);
        stubPlaceholder = rootView.findViewById(R.id.stubPlaceholder);
        layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
        rvItems = rootView.findViewById(R.id.rvItems);
        tvEmptyMessage = rootView.findViewById(R.id.tvEmptyMessage);
        tvEmptyTitle = rootView.findViewById(R.id.tvEmptyTitle);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater returns the parent rather
     * than the new root, so bind then casts and searches the parent.
     */
    public static ItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_items, parent, attachToParent);
        return bind(root);
    }

    public static ItemsBinding bind(View root) {
        return new ItemsBinding((FrameLayout) root);
    }
}
