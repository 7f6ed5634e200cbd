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
 * View binding of fragment_items (the catalogue, page 7), with the field names ItemsStateHandler
 * reads: c the loading shimmer, e its placeholder stub, f the empty view with its texts j and i,
 * h the item list.
 */
public final class ItemsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ShimmerFrameLayout c;
    public final ViewStub e;
    public final LinearLayout f;
    public final RecyclerView h;
    public final TextView i;
    public final TextView j;

    private ItemsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        c = rootView.findViewById(R.id.shimmerItems);
        e = rootView.findViewById(R.id.stubPlaceholder);
        f = rootView.findViewById(R.id.layoutEmpty);
        h = rootView.findViewById(R.id.rvItems);
        i = rootView.findViewById(R.id.tvEmptyMessage);
        j = rootView.findViewById(R.id.tvEmptyTitle);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_items, parent, attachToParent);
        return bind(root);
    }

    public static ItemsBinding bind(View root) {
        return new ItemsBinding((FrameLayout) root);
    }
}
