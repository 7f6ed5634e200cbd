/*
 * Wraps the order detail fragment's layout and exposes its seven views as fields. inflate passes
 * the fragment's container and attach flag to the inflater and binds the returned view. bind first
 * checks every required id, so a layout missing one fails at once with the view's resource name.
 */
package com.braronia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braronia.app.R;

/** View binding of fragment_order_detail for OrderDetailFragment. */
public final class FragmentOrderDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final Button btnTrack;
    public final Button button;
    public final Button button1;
    public final TextView dateText;
    public final ImageView imageView;
    public final TextView totalText;

    private FragmentOrderDetailBinding(LinearLayout rootView, LottieAnimationView animationView, Button btnTrack,
            Button button, Button button1, TextView dateText, ImageView imageView, TextView totalText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnTrack = btnTrack;
        this.button = button;
        this.button1 = button1;
        this.dateText = dateText;
        this.imageView = imageView;
        this.totalText = totalText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_order_detail, parent, attachToParent));
    }

    public static FragmentOrderDetailBinding bind(View root) {
        // Holds the same id list as the constructor arguments below. Keeping the two in step is
        // what makes the check cover every field, since the missing-view exception is the only
        // guard against a null field.
        int[] ids = {R.id.animationView, R.id.btnTrack, R.id.button, R.id.button1, R.id.dateText, R.id.imageView, R.id.totalText};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Casting the root to LinearLayout throws ClassCastException if the layout's top view
        // changes type; each view is looked up again after the check.
        return new FragmentOrderDetailBinding((LinearLayout) root, root.findViewById(R.id.animationView),
                root.findViewById(R.id.btnTrack), root.findViewById(R.id.button), root.findViewById(R.id.button1),
                root.findViewById(R.id.dateText), root.findViewById(R.id.imageView), root.findViewById(R.id.totalText));
    }
}
