/*
 * Binds the splash layout, a FrameLayout root holding a Lottie background, a logo, a text, a
 * progress bar and a content LinearLayout, plus a status text, a retry button, a title and
 * subtitle, three buttons and a link text. The constructor looks up every view once, and inflate
 * reaches it through bind. Every reference is fixed at construction, so visibility or text changes
 * made later act on these same view objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braronia.app.R;

/** View binding of fragment_splash. */
public final class SplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView lottieBg;
    public final ImageView logoImage;
    public final TextView tvSlug;
    public final ProgressBar progressBar;
    /**
     * All other views are found from the root, so they resolve whether or not they sit inside this
     * container.
     */
    public final LinearLayout contentView;
    public final TextView statusText;
    public final Button retryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView linkText;

    private SplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
        lottieBg = rootView.findViewById(R.id.lottieBg);
        logoImage = rootView.findViewById(R.id.logoImage);
        tvSlug = rootView.findViewById(R.id.tvSlug);
        progressBar = rootView.findViewById(R.id.progressBar);
        contentView = rootView.findViewById(R.id.contentView);
        statusText = rootView.findViewById(R.id.statusText);
        retryButton = rootView.findViewById(R.id.retryButton);
        titleView = rootView.findViewById(R.id.titleView);
        subtitleView = rootView.findViewById(R.id.subtitleView);
        actionButton = rootView.findViewById(R.id.actionButton);
        primaryButton = rootView.findViewById(R.id.primaryButton);
        secondaryButton = rootView.findViewById(R.id.secondaryButton);
        linkText = rootView.findViewById(R.id.linkText);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a non-null parent, the returned view is the parent, so bind
     * casts and searches the parent instead of the new root.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, attachToParent);
        return bind(root);
    }

    /**
     * A root of any type but FrameLayout fails this cast.
     */
    public static SplashBinding bind(View root) {
        return new SplashBinding((FrameLayout) root);
    }
}
