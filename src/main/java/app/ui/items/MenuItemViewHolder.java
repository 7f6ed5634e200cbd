/*
 * Binds one menu entry into a row, sets the row's activated state from the entry's selected flag,
 * and attaches a MenuClickListener of type 0 for taps.
 */
package app.ui.items;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.MenuItem;
import app.db.dao.MenuItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemViewHolder extends MenuViewHolder {
    public final MenuItemBinding binding;
    public final MenuAdapter owner;

    /**
     * The root is extracted before super is called because the holder's view must exist at
     * construction.
     */
    private static ConstraintLayout rootOf(MenuItemBinding binding) {
        ConstraintLayout root = (ConstraintLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public MenuItemViewHolder(MenuAdapter menuOwner, MenuItemBinding menuItemBinding) {
        super(rootOf(menuItemBinding));
        this.owner = menuOwner;
        this.binding = menuItemBinding;
    }

    @Override
    public void bind(MenuItem menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        ((TextView) this.binding.title).setText(menu.getTitle());
        String subtitle = menu.getSubtitle();
        // A null subtitle hides the view (8 is View.GONE), so a recycled row drops its earlier
        // subtitle; the click listener is likewise replaced on every bind.
        if (subtitle != null) {
            ((TextView) this.binding.subtitle).setText(subtitle);
            ((TextView) this.binding.subtitle).setVisibility(0);
        } else {
            ((TextView) this.binding.subtitle).setVisibility(8);
        }
        ((ConstraintLayout) this.binding.root).setActivated(menu.selected);
        ((ConstraintLayout) this.binding.root).setOnClickListener(new MenuClickListener(this.owner, menu, 0));
    }
}
