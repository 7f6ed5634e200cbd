/*
 * Binds the code-entry layout of the phone onboarding: a subtitle, an OtpEditText for the code, an
 * error text, a verify button and a resend text. The LinearLayout root is cast in bind and
 * searched by id in the constructor, and inflate passes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braronia.app.widgets.OtpEditText;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_niche_otp (the phone onboarding's code screen). */
public final class NicheOtpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtSubtitle;
    /**
     * OtpEditText comes from the app's widgets package; the layout must declare that class at
     * otp_view, or the assignment throws ClassCastException.
     */
    public final OtpEditText otpView;
    public final TextView txtError;
    public final Button btnVerify;
    /**
     * This is a TextView, not a Button, so resend taps need a click listener set on this text
     * view.
     */
    public final TextView txtResend;

    private NicheOtpBinding(LinearLayout rootView) {
        this.rootView = rootView;
        txtSubtitle = rootView.findViewById(R.id.txt_subtitle);
        otpView = rootView.findViewById(R.id.otp_view);
        txtError = rootView.findViewById(R.id.txt_error);
        btnVerify = rootView.findViewById(R.id.btn_verify);
        txtResend = rootView.findViewById(R.id.txt_resend);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NicheOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_niche_otp, parent, attachToParent);
        return bind(root);
    }

    public static NicheOtpBinding bind(View root) {
        return new NicheOtpBinding((LinearLayout) root);
    }
}
