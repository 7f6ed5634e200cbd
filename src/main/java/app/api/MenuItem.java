/*
 * Pairs a Menu with a selected flag for a picker row, taking its title from the menu's name; both
 * fields are final, so a change of selection needs a new instance.
 */
package app.api;

import com.braronia.app.core.models.Menu;

/** A row of the menu picker: a menu of the chosen location, selected when it is the one shown. */
public final class MenuItem {
    public final Menu menu;
    public final boolean selected;

    public MenuItem(Menu menu, boolean selected) {
        this.menu = menu;
        this.selected = selected;
    }

    public String getTitle() {
        return menu.getName();
    }

    /** No menu has a subtitle yet. */
    public String getSubtitle() {
        return null;
    }
}
