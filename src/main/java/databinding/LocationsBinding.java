/*
 * Binds the locations layout: a FrameLayout root holding a shimmer loading effect, the
 * RecyclerView of locations and a message TextView. Construction goes through inflate, then bind,
 * then the private constructor, which finds each child by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of fragment_locations (the locations list). */
public final class LocationsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView locationList;
    public final TextView messageText;

    private LocationsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
        locationList = rootView.findViewById(R.id.locationList);
        messageText = rootView.findViewById(R.id.messageText);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LocationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_locations, parent, attachToParent);
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout throws ClassCastException here; children absent from it
     * become null fields rather than errors.
     */
    public static LocationsBinding bind(View root) {
        return new LocationsBinding((FrameLayout) root);
    }
}
