/*
 * A view binding for the cart's action sheet. inflate inflates the sheet layout and calls bind,
 * which wraps a LinearLayout root. The submit, clear and login buttons are looked up once each.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_cart_sheet (the cart's actions). */
public final class CartSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button submitButton;
    public final Button clearButton;
    public final Button loginButton;

    private CartSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's subtree. A button missing from the layout leaves its
        // field null, and a caller meets that on first use.
        submitButton = rootView.findViewById(R.id.submitButton);
        clearButton = rootView.findViewById(R.id.clearButton);
        loginButton = rootView.findViewById(R.id.loginButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CartSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cart_sheet, parent, attachToParent);
        return bind(root);
    }

    public static CartSheetBinding bind(View root) {
        return new CartSheetBinding((LinearLayout) root);
    }
}
