/*
 * Wraps the login layout's FrameLayout root and the views a login screen reads and toggles: the
 * email and password fields, the login button, the sign-up link and a progress bar. All references
 * are resolved by id in the constructor, which is reached only through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_login (the login screen). */
public final class LoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText edtEmail;
    public final EditText edtPassword;
    public final Button loginButton;
    public final TextView signUpLink;
    public final ProgressBar progress;

    private LoginBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The layout ids use underscores while the fields are camelCase, so renaming an id in the
        // layout means changing the matching R.id reference here.
        edtEmail = rootView.findViewById(R.id.edt_email);
        edtPassword = rootView.findViewById(R.id.edt_password);
        loginButton = rootView.findViewById(R.id.login_button);
        signUpLink = rootView.findViewById(R.id.sign_up_link);
        progress = rootView.findViewById(R.id.progress);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, attachToParent);
        return bind(root);
    }

    /**
     * The cast fixes the root type: a layout whose root is not a FrameLayout fails here with
     * ClassCastException.
     */
    public static LoginBinding bind(View root) {
        return new LoginBinding((FrameLayout) root);
    }
}
