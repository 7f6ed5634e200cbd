/*
 * A view binding for the saved-accounts layout. inflate inflates the layout and passes it to bind,
 * which casts the root to FrameLayout and wraps it. The constructor looks the list up by id once,
 * so callers reach it through a field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_accounts (the saved accounts list). */
public final class AccountsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView accountList;

    private AccountsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        accountList = rootView.findViewById(R.id.accountList);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AccountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_accounts, parent, attachToParent);
        return bind(root);
    }

    public static AccountsBinding bind(View root) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new AccountsBinding((FrameLayout) root);
    }
}
