/*
 * A one-argument function whose type, fixed at construction, picks which ItemsViewModel coroutine
 * to build from the argument it receives. It returns whatever ViewModelLinks.buildLiveData makes
 * of that coroutine, and each call builds a new coroutine object.
 */
package app.ui.items;

import com.braronia.app.core.models.User;

import functions.OneArgFunction;
import lang.LabelPair;
import state.UiState;
import support.ViewModelLinks;
import util.StaticUtils;

public final class LoadItemsFunction implements OneArgFunction {
    public final int type;
    public final ItemsViewModel viewModel;

    public LoadItemsFunction(ItemsViewModel itemsViewModel, int i) {
        this.type = i;
        this.viewModel = itemsViewModel;
    }

    @Override
    public final Object invoke(Object p) {
        int i = this.type;
        ItemsViewModel itemsViewModel = this.viewModel;
        // Types 0 to 3 expect a LabelPair and any other value expects a User; any other argument
        // fails the cast. Case 0 passes only the view model, case 1 the state from the pair's
        // second slot, and cases 2 and 3 the user from its first slot.
        switch (i) {
            case 0:
                LabelPair labelPair = (LabelPair) p;
                StaticUtils.checkParameter(itemsViewModel, "this$0");
                return ViewModelLinks.buildLiveData(new LoadProfileCoroutine(itemsViewModel, null));
            case 1:
                LabelPair labelPair2 = (LabelPair) p;
                StaticUtils.checkParameter(itemsViewModel, "this$0");
                User user = (User) labelPair2.first;
                UiState uiState = (UiState) labelPair2.second;
                return ViewModelLinks.buildLiveData(new LoadUserCoroutine(uiState, itemsViewModel, null));
            case 2:
                LabelPair labelPair3 = (LabelPair) p;
                StaticUtils.checkParameter(itemsViewModel, "this$0");
                User user2 = (User) labelPair3.first;
                UiState uiState2 = (UiState) labelPair3.second;
                return ViewModelLinks.buildLiveData(new UpdateProfileCoroutine(user2, itemsViewModel, null));
            case 3:
                LabelPair labelPair4 = (LabelPair) p;
                StaticUtils.checkParameter(itemsViewModel, "this$0");
                User user3 = (User) labelPair4.first;
                return ViewModelLinks.buildLiveData(new LoadAddressCoroutine(user3, itemsViewModel, null));
            default:
                User user4 = (User) p;
                StaticUtils.checkParameter(itemsViewModel, "this$0");
                return ViewModelLinks.buildLiveData(new LoadCartCoroutine(user4, itemsViewModel, null));
        }
    }
}
