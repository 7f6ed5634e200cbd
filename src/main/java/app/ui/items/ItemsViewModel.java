package app.ui.items;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.paging.PagingData;

import com.braronia.app.R;
import com.braronia.app.core.models.FullOrder;

import com.braronia.app.core.models.Category;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.api.ItemDetail;
import app.api.ItemDetails;
import app.api.AppSettings;
import app.ui.UiStateEvent;
import state.UiState;
import logging.AppLogger;
import androidx.lifecycle.TransformationsKt;
import app.data.repository.AddressCache;
import app.data.repository.AppRepository;
import unnamed.ResponseMerger;
import util.StateCombiner;

/**
 * Items starts empty and showEmpty starts true, so the screen shows its empty view until a
 * successful load stores real values.
 */
public final class ItemsViewModel extends ItemViewModel {
    public Category category;
    public final LiveData combinedState;
    public List items = EmptyList.INSTANCE;
    public boolean showEmpty = true;
    public final MutableLiveData state = new MutableLiveData();
    /** The app settings the catalogue lays its items out by (set once). */
    public final MutableLiveData<AppSettings> appSettings = new MutableLiveData<>();
    /** The details of the item tapped in the catalogue, which then goes into the cart. */
    public final MutableLiveData<UiState<ItemDetails>> product = new MutableLiveData<>();

    /** The customer's last order; null when there is none. */
    public final MutableLiveData<FullOrder> lastOrder = new MutableLiveData<>();
    /** The discounted items and the suggestions, page by page (empty until a list is given). */
    public final MutableStateFlow<PagingData<ItemDetail>> discountPages = StateFlowKt.MutableStateFlow(PagingData.empty());
    public final MutableStateFlow<PagingData<ItemDetail>> suggestionPages = StateFlowKt.MutableStateFlow(PagingData.empty());
    public final MutableLiveData<List<ItemDetail>> popularItems = new MutableLiveData<>();
    public final MutableLiveData<List<ItemDetail>> recentItems = new MutableLiveData<>();
    public final MutableLiveData<List<ItemDetail>> favoriteItems = new MutableLiveData<>();
    public final MutableLiveData<List<ItemDetail>> recommendedItems = new MutableLiveData<>();
    /** The uuid of the order to open (once). */
    public final MutableLiveData<UiStateEvent<String>> navigationEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /** Opens the order's details. */
    public void openOrder(FullOrder order) {
        navigationEvent.setValue(new UiStateEvent<>(order.getUuid()));
    }

    /** Opens the delivery's tracking page in the browser; nothing without a tracking link. */
    public void trackOrder(FullOrder order) {
        String url = order.doordashTrackUrl();
        if (url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void logEvent(String name) {
        AppLogger.log("event " + name);
    }

    /** Opens the menu at the item; discounted says whether it opens on its offer. */
    public void openItemDetails(NavController navController, ItemDetail item, boolean discounted) {
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_UUID, item.getUuidString());
        args.putBoolean(ARG_DISCOUNTED, discounted);
        navController.navigate(R.id.nav_menu, args);
    }

    /** Opens the item's offer. */
    public void viewPromo(NavController navController, ItemDetail item) {
        openItemDetails(navController, item, true);
    }

    public static final String ARG_ITEM_UUID = "item_uuid";
    public static final String ARG_DISCOUNTED = "discounted";

    public ItemsViewModel(Application app, AddressCache addressCache) {
        super(app, addressCache);
        // combinedState is built from this class's state plus the inherited categories and
        // settings.
        StateCombiner combiner = new StateCombiner(this.state, this.categories, this.settings);
        ResponseMerger merger = new ResponseMerger(this, 3, addressCache, app);
        this.combinedState = TransformationsKt.switchMap(combiner, merger);
    }

    /** ViewModelFactory's constructor (type 1): the app repository is the address cache. */
    public ItemsViewModel(Application app, AppRepository appRepository, SavedStateHandle handle) {
        this(app, appRepository);
    }
}
