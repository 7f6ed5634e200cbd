/*
 * A view binding for the cart screen. The constructor resolves the cart RecyclerView and the
 * checkout button under a FrameLayout root. inflate and bind are the two ways to create it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_cart (the cart list and its checkout button). */
public final class CartBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView content;
    public final Button checkoutButton;

    private CartBinding(FrameLayout rootView) {
        this.rootView = rootView;
        content = rootView.findViewById(R.id.content);
        checkoutButton = rootView.findViewById(R.id.checkoutButton);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cart, parent, attachToParent);
        return bind(root);
    }

    public static CartBinding bind(View root) {
        // The cast is checked only at run time. A layout whose root is not a FrameLayout fails
        // here with ClassCastException.
        return new CartBinding((FrameLayout) root);
    }
}
