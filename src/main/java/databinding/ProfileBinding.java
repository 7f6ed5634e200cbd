/*
 * Binds the profile layout: three TextViews for the name, email and addresses inside a
 * LinearLayout root. bind casts the root and the constructor finds each text view by id, while
 * inflate only inflates and passes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.braronia.app.R;

/** View binding of fragment_profile (main page 3). */
public final class ProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtName;
    public final TextView txtEmail;
    public final TextView txtAddresses;

    private ProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        txtName = rootView.findViewById(R.id.txtName);
        txtEmail = rootView.findViewById(R.id.txtEmail);
        txtAddresses = rootView.findViewById(R.id.txtAddresses);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, attachToParent);
        return bind(root);
    }

    /**
     * Any root other than a LinearLayout throws ClassCastException, and missing ids give null
     * fields.
     */
    public static ProfileBinding bind(View root) {
        return new ProfileBinding((LinearLayout) root);
    }
}
