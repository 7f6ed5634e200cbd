/*
 * Binds the sign-up code screen, all under a LinearLayout root: a back arrow image, the phone text
 * with an edit text view, an OtpEditText for the code, an invalid-code message and the next
 * button. inflate passes through bind, and the constructor resolves each view by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braronia.app.widgets.OtpEditText;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_sign_up_code (the sign-up code screen). */
public final class SignUpCodeVerificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backArrow;
    public final TextView codeVerificationPhone;
    /**
     * A TextView rather than a Button, so taps need a click listener set on this text view.
     */
    public final TextView editPhoneButton;
    /**
     * Custom OtpEditText from the app's widgets package; the layout must declare that class at
     * edit_otp, or the assignment throws ClassCastException.
     */
    public final OtpEditText editOtp;
    public final TextView invalidFeedback;
    public final Button nextButton;

    private SignUpCodeVerificationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backArrow = rootView.findViewById(R.id.back_arrow);
        codeVerificationPhone = rootView.findViewById(R.id.code_verification_phone);
        editPhoneButton = rootView.findViewById(R.id.edit_phone_button);
        editOtp = rootView.findViewById(R.id.edit_otp);
        invalidFeedback = rootView.findViewById(R.id.invalid_feedback);
        nextButton = rootView.findViewById(R.id.next_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignUpCodeVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_up_code, parent, attachToParent);
        return bind(root);
    }

    /**
     * Expects a LinearLayout root; other types fail the cast.
     */
    public static SignUpCodeVerificationBinding bind(View root) {
        return new SignUpCodeVerificationBinding((LinearLayout) root);
    }
}
