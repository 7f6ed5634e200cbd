/*
 * Handles a tap on an article row. Both kinds read the fragment's delegate at tap time. Without a
 * delegate, the tap does nothing. With one, the listener launches ItemAction for the article in
 * MainViewModel's viewModelScope. Because of that scope, the action runs on after the row or
 * fragment view is gone, until the view model is cleared.
 */
package app.ui.items;

import android.view.View;

import app.api.ArticleEntity;
import common.ItemAction;
import app.main.MainViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

/**
 * Both kinds run the same code, launching ItemAction with BuildersKt.launch for the delegate's
 * MainViewModel. Kind only selects the branch.
 */
public final class ArticleClickListener implements View.OnClickListener {
    public final ArticlesFragment fragment;
    public final int kind;
    public final ArticleEntity item;

    public ArticleClickListener(ArticlesFragment fragment, ArticleEntity articleEntity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = articleEntity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        ArticleEntity articleEntity = this.item;
        ArticlesFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // With no delegate the click does nothing.
                ItemActionDelegate itemActionDelegate = fragment.delegate;
                if (itemActionDelegate != null) {
                    MainViewModel mainViewModel = itemActionDelegate.getMainViewModel();
                    // The last argument to ItemAction is its continuation. It is null because
                    // launch starts the action itself.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemAction(mainViewModel, articleEntity, null));
                    return;
                }
                return;
            // This branch is identical to kind 0.
            default:
                ItemActionDelegate itemActionDelegate2 = fragment.delegate;
                if (itemActionDelegate2 != null) {
                    MainViewModel mainViewModel2 = itemActionDelegate2.getMainViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemAction(mainViewModel2, articleEntity, null));
                    return;
                }
                return;
        }
    }
}
