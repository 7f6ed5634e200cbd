/*
 * Binds the sign-up form, whose FrameLayout root holds a ScrollView and a progress bar, together
 * with name, email, phone, birthday and two password EditTexts, a birthday label and its
 * TextInputLayout, an agreement CheckBox, a message label and the submit button. inflate hands the
 * inflated root to bind, which casts it, and the constructor finds every view once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_sign_up (the sign-up form). */
public final class SignUpBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * findViewById searches the root's whole subtree, so views nested inside this ScrollView are
     * still found from the root.
     */
    public final ScrollView contentScrollView;
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtEmail;
    public final EditText edtPhone;
    public final TextView lblBirthDay;
    /**
     * A separate lookup from edtBirthday: errors and hints go on this TextInputLayout, while the
     * text is read from the EditText.
     */
    public final TextInputLayout layoutInputBirthday;
    public final EditText edtBirthday;
    public final EditText edtPassword;
    public final EditText edtRePassword;
    /**
     * A CheckBox: isChecked gives the agreement state, and the layout must declare CheckBox or a
     * subclass of it at this id.
     */
    public final CheckBox agreeSwitch;
    public final TextView lblMessage;
    public final Button signUpBt;
    public final ProgressBar progress;

    private SignUpBinding(FrameLayout rootView) {
        this.rootView = rootView;
        contentScrollView = rootView.findViewById(R.id.content_scroll_view);
        edtFirstName = rootView.findViewById(R.id.edt_first_name);
        edtLastName = rootView.findViewById(R.id.edt_last_name);
        edtEmail = rootView.findViewById(R.id.edt_email);
        edtPhone = rootView.findViewById(R.id.edt_phone);
        lblBirthDay = rootView.findViewById(R.id.lbl_birth_day);
        layoutInputBirthday = rootView.findViewById(R.id.layout_input_birthday);
        edtBirthday = rootView.findViewById(R.id.edt_birthday);
        edtPassword = rootView.findViewById(R.id.edt_password);
        edtRePassword = rootView.findViewById(R.id.edt_re_password);
        agreeSwitch = rootView.findViewById(R.id.agree_switch);
        lblMessage = rootView.findViewById(R.id.lbl_message);
        signUpBt = rootView.findViewById(R.id.sign_up_bt);
        progress = rootView.findViewById(R.id.progress);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, attachToParent);
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout throws ClassCastException.
     */
    public static SignUpBinding bind(View root) {
        return new SignUpBinding((FrameLayout) root);
    }
}
