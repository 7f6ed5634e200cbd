/*
 * Binds the deletion-reason layout, which exposes only one view: the continue button inside a
 * FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_reason (the account deletion reason step). */
public final class ReasonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button continueButton;

    private ReasonBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // This is the only child looked up; any other views in the layout must be found from
        // getRoot with findViewById.
        continueButton = rootView.findViewById(R.id.continueButton);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reason, parent, attachToParent);
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout fails this cast with ClassCastException.
     */
    public static ReasonBinding bind(View root) {
        return new ReasonBinding((FrameLayout) root);
    }
}
