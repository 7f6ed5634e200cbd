/*
 * Click handler for a menu row: on a tap it gets the adapter host's ItemListViewModel and launches
 * SelectMenuCoroutine for the tapped entry in that view model's scope. The type value passed by
 * the row holder selects the switch case, and both cases run the same steps.
 */
package app.ui.items;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.api.MenuItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final MenuItem menu;
    public final MenuAdapter owner;

    public MenuClickListener(MenuAdapter menuOwner, MenuItem menuItem, int i) {
        this.type = i;
        this.owner = menuOwner;
        this.menu = menuItem;
    }

    @Override
    public void onClick(View view) {
        int i = this.type;
        MenuItem menuItem = this.menu;
        MenuAdapter menuOwner = this.owner;
        // With no host on the adapter the tap is ignored, and a host that is not an
        // ItemListFragment fails the cast. Launching in viewModelScope ties the coroutine to the
        // view model's lifetime rather than the view's.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(menuOwner, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$menu");
                MenuHost menuHost = menuOwner.host;
                if (menuHost != null) {
                    ItemListViewModel viewModel = ((ItemListFragment) menuHost).getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectMenuCoroutine(viewModel, menuItem, null));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(menuOwner, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$menu");
                MenuHost menuHost2 = menuOwner.host;
                if (menuHost2 != null) {
                    ItemListViewModel viewModel2 = ((ItemListFragment) menuHost2).getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectMenuCoroutine(viewModel2, menuItem, null));
                    break;
                }
                break;
        }
    }
}
