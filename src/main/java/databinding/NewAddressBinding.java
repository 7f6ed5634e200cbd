/*
 * Binds the address form, whose root is a ScrollView, to typed fields: a title, four
 * TextInputLayout wrappers each paired with its EditText, a second address line with no wrapper,
 * and the save button. Instances come from inflate or bind, and the constructor looks up every
 * view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_new_address (the address form). */
public final class NewAddressBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView txtTitle;
    /**
     * The TextInputLayout fields are separate lookups from their EditTexts: setError and hints go
     * on the wrapper, while the text is read from the paired EditText.
     */
    public final TextInputLayout tilAddress;
    public final EditText edtAddress;
    /**
     * This is the only text field with no TextInputLayout reference, so this binding gives no
     * wrapper through which to show an error for it.
     */
    public final EditText edtAddress2;
    public final TextInputLayout tilCity;
    public final EditText edtCity;
    public final TextInputLayout tilState;
    public final EditText edtState;
    public final TextInputLayout tilZipCode;
    public final EditText edtZipCode;
    public final Button btnSave;

    private NewAddressBinding(ScrollView rootView) {
        this.rootView = rootView;
        txtTitle = rootView.findViewById(R.id.txtTitle);
        tilAddress = rootView.findViewById(R.id.tilAddress);
        edtAddress = rootView.findViewById(R.id.edtAddress);
        edtAddress2 = rootView.findViewById(R.id.edtAddress2);
        tilCity = rootView.findViewById(R.id.tilCity);
        edtCity = rootView.findViewById(R.id.edtCity);
        tilState = rootView.findViewById(R.id.tilState);
        edtState = rootView.findViewById(R.id.edtState);
        tilZipCode = rootView.findViewById(R.id.tilZipCode);
        edtZipCode = rootView.findViewById(R.id.edtZipCode);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static NewAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_address, parent, attachToParent);
        return bind(root);
    }

    /**
     * ScrollView is the root here; passing a view of another type throws ClassCastException.
     */
    public static NewAddressBinding bind(View root) {
        return new NewAddressBinding((ScrollView) root);
    }
}
