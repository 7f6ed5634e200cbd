/*
 * Inflates the menu row detached from its parent and looks up its title and subtitle views by id
 * once, so adapters read them as plain fields.
 */
package app.db.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of a menu picker row (row_menu). */
public final class MenuItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;

    private MenuItemBinding(ConstraintLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.menuTitle);
        this.subtitle = root.findViewById(R.id.menuSubtitle);
    }

    /** The row, inflated into parent without attaching it. */
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The row's root must be a ConstraintLayout, and a layout without menuTitle or
        // menuSubtitle leaves that field null.
        return new MenuItemBinding((ConstraintLayout) inflater.inflate(R.layout.row_menu, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
