/*
 * Holds typed references to the views of the customer-details layout, looked up once by id from a
 * LinearLayout root, so callers read fields instead of searching the view tree. Callers get an
 * instance through inflate or bind, and both end in the private constructor, which performs every
 * lookup. getRoot returns that same root so it can be shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of activity_info (the customer's details and the drop-off note). */
public final class InfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText firstName;
    public final EditText lastName;
    public final EditText phone;
    public final EditText email;
    public final EditText dropOffNote;
    public final TextView errorText;
    public final Button saveButton;
    public final Button loginButton;

    private InfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        firstName = rootView.findViewById(R.id.firstName);
        lastName = rootView.findViewById(R.id.lastName);
        phone = rootView.findViewById(R.id.phone);
        email = rootView.findViewById(R.id.email);
        dropOffNote = rootView.findViewById(R.id.dropOffNote);
        errorText = rootView.findViewById(R.id.errorText);
        saveButton = rootView.findViewById(R.id.saveButton);
        loginButton = rootView.findViewById(R.id.loginButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's own layout width and height
     * attributes are not turned into LayoutParams; whoever adds the view supplies them.
     */
    public static InfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_info, null, false));
    }

    /**
     * Casts the given view to LinearLayout, so a view of any other type throws ClassCastException;
     * an id missing from the tree leaves its field null.
     */
    public static InfoBinding bind(View root) {
        return new InfoBinding((LinearLayout) root);
    }
}
