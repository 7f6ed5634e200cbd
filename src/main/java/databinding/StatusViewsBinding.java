/*
 * Gives typed access to the views of the status layout. bind casts the given root to LinearLayout,
 * and the private constructor looks up each child by id once, so the fields keep pointing at that
 * one view tree. It has no inflate method because StepOneBinding binds it from an included view
 * inside its own layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of step_one_status (step one's success and error texts). */
public final class StatusViewsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout successLayout;
    public final TextView successMessage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;

    private StatusViewsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root's whole subtree and returns null for an id it cannot
        // find, so a layout without one of these views leaves that field null.
        successLayout = rootView.findViewById(R.id.successLayout);
        successMessage = rootView.findViewById(R.id.successMessage);
        titleText = rootView.findViewById(R.id.titleText);
        subtitleText = rootView.findViewById(R.id.subtitleText);
        errorText = rootView.findViewById(R.id.errorText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatusViewsBinding bind(View root) {
        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new StatusViewsBinding((LinearLayout) root);
    }
}
