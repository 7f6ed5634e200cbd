package app.ui.items;

import android.view.View;

import app.api.MenuItem;
import util.StaticUtils;

/**
 * Click handler for menu rows. Both type values run the same steps, which select the tapped menu
 * in the item list view model.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final MenuItem menu;
    public final MenuOwner owner;

    public MenuClickListener(MenuOwner menuOwner, MenuItem menuItem, int i) {
        this.type = i;
        this.owner = menuOwner;
        this.menu = menuItem;
    }

    @Override
    public void onClick(View view) {
        int i = this.type;
        MenuItem menuItem = this.menu;
        MenuOwner menuOwner = this.owner;
        switch (i) {
            case 0:
                StaticUtils.checkParameter(menuOwner, "this$0");
                StaticUtils.checkParameter(menuItem, "$menu");
                MenuHost menuHost = menuOwner.host;
                // With no host, the click does nothing.
                if (menuHost != null) {
                    // The host must be an ItemListFragment; any other MenuHost throws
                    // ClassCastException here.
                    ItemListViewModel viewModel = ((ItemListFragment) menuHost).getViewModel();
                    // Selection runs asynchronously in a scope obtained from the view model, not
                    // inside the click callback.
                    StaticUtils.launch(androidx.lifecycle.p0_2.f(viewModel), null, 0, new SelectMenuCoroutine(viewModel, menuItem, null), 3);
                    break;
                }
                break;
            default:
                int menuType = ActionMenuViewHolder.TYPE_MENU;
                StaticUtils.checkParameter(menuOwner, "this$0");
                StaticUtils.checkParameter(menuItem, "$menu");
                MenuHost menuHost2 = menuOwner.host;
                if (menuHost2 != null) {
                    ItemListViewModel viewModel2 = ((ItemListFragment) menuHost2).getViewModel();
                    StaticUtils.launch(androidx.lifecycle.p0_2.f(viewModel2), null, 0, new SelectMenuCoroutine(viewModel2, menuItem, null), 3);
                    break;
                }
                break;
        }
    }
}
