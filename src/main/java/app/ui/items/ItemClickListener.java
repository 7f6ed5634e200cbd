package app.ui.items;

import android.view.View;

import app.api.ArticleEntity;
import common.ItemAction;
import common.MainViewModel;
import support.RuntimeSupport;

/**
 * Both kinds run the same code, launching ItemAction through RuntimeSupport for the delegate's
 * MainViewModel. Kind only selects the branch.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemActions fragment;
    public final int kind;
    public final ArticleEntity item;

    public ItemClickListener(ItemActions fragment, ArticleEntity articleEntity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = articleEntity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        ArticleEntity articleEntity = this.item;
        ItemActions fragment = this.fragment;
        switch (i) {
            case 0:
                // With no delegate the click does nothing. A delegate that is not an
                // OrderDetailsFragment fails the cast.
                ItemActionDelegate itemActionDelegate = fragment.delegate;
                if (itemActionDelegate != null) {
                    MainViewModel mainViewModel = ((OrderDetailsFragment) itemActionDelegate).getMainViewModel();
                    RuntimeSupport.launch(androidx.lifecycle.p0_2.f(mainViewModel), null, 0, new ItemAction(mainViewModel, articleEntity, null), 3);
                    return;
                }
                return;
            default:
                ItemActionDelegate itemActionDelegate2 = fragment.delegate;
                if (itemActionDelegate2 != null) {
                    MainViewModel mainViewModel2 = ((OrderDetailsFragment) itemActionDelegate2).getMainViewModel();
                    RuntimeSupport.launch(androidx.lifecycle.p0_2.f(mainViewModel2), null, 0, new ItemAction(mainViewModel2, articleEntity, null), 3);
                    return;
                }
                return;
        }
    }
}
