/*
 * A view binding for one address-book row. inflate or bind wraps a row whose root must be a
 * LinearLayout. The constructor finds the address text, the default label and the edit, default
 * and delete buttons once, so adapters reuse these fields instead of repeating lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.braronia.app.R;

/** View binding of item_address (one row of the address book). */
public final class AddressRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtAddress;
    public final TextView txtDefault;
    public final Button btnEdit;
    public final Button btnDefault;
    public final Button btnDelete;

    private AddressRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches only this row, so the same ids in other rows of a list never clash.
        // A missing id leaves its field null.
        txtAddress = rootView.findViewById(R.id.txtAddress);
        txtDefault = rootView.findViewById(R.id.txtDefault);
        btnEdit = rootView.findViewById(R.id.btnEdit);
        btnDefault = rootView.findViewById(R.id.btnDefault);
        btnDelete = rootView.findViewById(R.id.btnDelete);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddressRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address, parent, attachToParent);
        return bind(root);
    }

    public static AddressRowBinding bind(View root) {
        return new AddressRowBinding((LinearLayout) root);
    }
}
