/*
 * A view binding for the address-book screen. inflate passes the inflated layout to bind, which
 * requires a LinearLayout root. The address list and add button are found once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.braronia.app.R;

/** View binding of fragment_addresses (the address book). */
public final class AddressesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView addressList;
    public final Button btnAddAddress;

    private AddressesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        addressList = rootView.findViewById(R.id.addressList);
        btnAddAddress = rootView.findViewById(R.id.btnAddAddress);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, the layout is added to parent and inflate
        // returns the parent, not the layout root. bind's cast then applies to the parent instead.
        View root = inflater.inflate(R.layout.fragment_addresses, parent, attachToParent);
        return bind(root);
    }

    public static AddressesBinding bind(View root) {
        return new AddressesBinding((LinearLayout) root);
    }
}
