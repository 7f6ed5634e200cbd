package app.db.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of the menu picker's action row (row_menu, as MenuItemBinding). */
public final class ActionMenuBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;

    private ActionMenuBinding(ConstraintLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.menuTitle);
        this.subtitle = root.findViewById(R.id.menuSubtitle);
    }

    /** The row, inflated into parent without attaching it. */
    public static ActionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ActionMenuBinding((ConstraintLayout) inflater.inflate(R.layout.row_menu, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
