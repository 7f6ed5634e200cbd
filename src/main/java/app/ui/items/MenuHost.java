package app.ui.items;

/** The screen that hosts the menu picker (MenuAdapter): the item list, whose view model takes the choice. */
public interface MenuHost {
}
