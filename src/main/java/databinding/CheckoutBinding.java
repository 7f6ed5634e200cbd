/*
 * A view binding for the checkout activity. inflate takes no parent, so the layout root is
 * returned unattached and its layout params are not resolved against a parent. bind casts that
 * root to LinearLayout and finds the Place order button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of activity_checkout (the checkout's steps and Place order). */
public final class CheckoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button placeOrderButton;

    private CheckoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        placeOrderButton = rootView.findViewById(R.id.placeOrderButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_checkout, null, false));
    }

    public static CheckoutBinding bind(View root) {
        return new CheckoutBinding((LinearLayout) root);
    }
}
