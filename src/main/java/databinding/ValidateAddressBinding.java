/*
 * Gives typed access to the address check layout. inflate creates
 * R.layout.fragment_validate_address, and bind casts the root to FrameLayout and finds txtMessage.
 * A root that is not a FrameLayout makes bind throw a ClassCastException, and a layout without
 * txtMessage leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.braronia.app.R;

/** View binding of fragment_validate_address (an address checked for delivery). */
public final class ValidateAddressBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView txtMessage;

    private ValidateAddressBinding(FrameLayout rootView) {
        this.rootView = rootView;
        txtMessage = rootView.findViewById(R.id.txtMessage);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ValidateAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_validate_address, parent, attachToParent);
        return bind(root);
    }

    public static ValidateAddressBinding bind(View root) {
        return new ValidateAddressBinding((FrameLayout) root);
    }
}
