/*
 * Gives typed access to the unread badge. inflate creates R.layout.view_unread_badge, bind casts
 * the root to FrameLayout, and the constructor finds the counter text once. Callers set the count
 * through counter. When inflate was called with attachToParent false, getRoot supplies the
 * FrameLayout to add to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of view_unread_badge (the unread notifications badge). */
public final class UnreadBadgeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView counter;

    private UnreadBadgeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        counter = rootView.findViewById(R.id.counter);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static UnreadBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_unread_badge, parent, attachToParent);
        return bind(root);
    }

    public static UnreadBadgeBinding bind(View root) {
        return new UnreadBadgeBinding((FrameLayout) root);
    }
}
