/*
 * Binds the phone onboarding layout: a Lottie animation, a CountryCodePicker, an AppCompatEditText
 * for the number, a continue button and two text views. A LinearLayout root comes through inflate
 * or bind, and the constructor resolves each child by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_niche_splash (the phone onboarding). */
public final class NicheSplashBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView lottieView;
    /**
     * Typed as CountryCodePicker from a third-party library; the layout must declare that class at
     * this id, or the assignment throws ClassCastException.
     */
    public final CountryCodePicker ccp;
    public final AppCompatEditText edtPhone;
    public final Button btnContinue;
    public final TextView txtTerms;
    /**
     * Typed as TextView, so the layout may declare a TextView or any subclass of it, Button
     * included, at this id.
     */
    public final TextView btnPrivacy;

    private NicheSplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lottieView = rootView.findViewById(R.id.lottie_view);
        ccp = rootView.findViewById(R.id.ccp);
        edtPhone = rootView.findViewById(R.id.edt_phone);
        btnContinue = rootView.findViewById(R.id.btn_continue);
        txtTerms = rootView.findViewById(R.id.txt_terms);
        btnPrivacy = rootView.findViewById(R.id.btn_privacy);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NicheSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_niche_splash, parent, attachToParent);
        return bind(root);
    }

    /**
     * Expects a LinearLayout root; any other type fails the cast.
     */
    public static NicheSplashBinding bind(View root) {
        return new NicheSplashBinding((LinearLayout) root);
    }
}
