/*
 * Builds the item list's data as a chain of LiveData transformations. selectedLocation is filled
 * lazily from the backend's locations. Each value it takes switches menus to a new StateMapper
 * kind 0 source, menus feeds currentMenu through menuStates, and currentMenu feeds liveItems
 * through StateMapper kind 5. The view model listens to PreferenceStore, so a new location choice
 * restarts the chain. A separate MediatorLiveData merges the store status and the FAQ state into
 * statusInfo. The stock map and the picked item are kept here for the item screens.
 */
package app.ui.items;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.TransformationsKt;
import androidx.lifecycle.ViewModelKt;

import com.braronia.app.core.data.fetch.Resource;
import com.braronia.app.core.data.fetch.Status;
import com.braronia.app.core.models.CheckoutSettings;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.Menu;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.api.ItemDetails;
import app.checkout.CheckoutManager;
import app.checkout.StoreStatus;
import app.data.PreferenceListener;
import app.data.PreferenceStore;
import app.data.repository.AddressCache;
import app.data.repository.LocationResourceLiveData;
import app.pricing.PriceCalculator;
import app.ui.UiStateEvent;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

/**
 * The item list's view model (ItemListFragment): the chosen location, its menus and the menu
 * shown, that menu's items, and what becomes of a picked item. The main screen also reads the
 * store status from it.
 */
public final class ItemListViewModel extends ItemViewModel implements PreferenceListener {
    /** The load state of the FAQ entries. */
    public final MutableLiveData<Resource<?>> faqItems = new MutableLiveData<>();
    /**
     * The chosen location (PreferenceStore currentLocationId) as the backend lists it; null before a
     * choice. Loaded once observed, and again when the choice changes.
     */
    public final MediatorLiveData<Location> selectedLocation = new MediatorLiveData<Location>() {
        @Override
        protected void onActive() {
            super.onActive();
            // The location is fetched on the first activation only; after that,
            // onPreferenceChanged and reloadMenus drive the loads.
            if (!locationRequested) loadLocation();
        }
    };
    /**
     * This also keeps preference changes that come before any observer from starting a fetch.
     */
    private boolean locationRequested;
    /** The chosen location's menus, each with its items (StateMapper kind 0). */
    public final LiveData<Resource<List<Menu>>> menus;
    /** The menu the list shows (loadMenu): the current one in table menus, else the lowest sort order. */
    public final LiveData<Resource<Menu>> currentMenu;
    /** The load state of the listed items (a Resource whose data is the item list), per menu shown. */
    public final LiveData<Resource<?>> liveItems;
    /** The item the user picked, as a full copy. */
    public final MutableLiveData<ItemDetails> selectedItem = new MutableLiveData<>();
    /** What became of the picked item (performItemAction): an error to show, or its details for the cart. */
    public final LiveData<UiStateEvent<Resource<?>>> itemAction;
    /** Whether the customer closed the store warning. */
    public final MutableLiveData<Boolean> warningHidden = new MutableLiveData<>();
    /**
     * StockTracker is an inner class so that isEnabled can read this view model's
     * selectedLocation.
     */
    public final StockTracker stockTracker = new StockTracker();
    public final ItemStore itemStore = new ItemStore();
    /** The cart the stock checks count against. */
    public final PriceCalculator cart;
    private final PreferenceStore preferenceStore;
    /**
     * The store's opening status (from the checkout settings), its store status and the FAQ load
     * state, again whenever the store status or the FAQ state changes.
     */
    public final MediatorLiveData<Triple<CheckoutSettings.OpeningStatus, StoreStatus, Resource<?>>> statusInfo =
            new MediatorLiveData<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemListViewModel(Application application, AddressCache repository) {
        super(application, repository);
        // Both sources call updateStatusInfo, which rebuilds the whole triple from current values,
        // so one change refreshes all three parts.
        statusInfo.addSource(getStoreStatus(), status -> updateStatusInfo());
        statusInfo.addSource(faqItems, state -> updateStatusInfo());
        cart = PriceCalculator.holder.getInstance(application);
        preferenceStore = PreferenceStore.holder.getInstance(application);
        // The listener is removed again in onCleared.
        preferenceStore.addListener(this);
        // Every value set on selectedLocation, even the same one set again, runs the mapper again
        // and switches menus to the LiveData it returns.
        menus = TransformationsKt.switchMap(selectedLocation, (Function1) new StateMapper(this, 0));
        currentMenu = (LiveData) ItemListLoaderKt.menuStates(this, (LiveData) menus);
        StateMapper itemsMapper = new StateMapper(this, 5);
        // The location uuid is read at the moment a menu state arrives and is not observed itself;
        // the middle element of the triple is always null.
        liveItems = TransformationsKt.switchMap(currentMenu, state -> (LiveData<Resource<?>>) itemsMapper.invoke(
                new Triple<>(selectedLocation.getValue() != null ? selectedLocation.getValue().getUuid() : null, null, state)));
        // Each item put into selectedItem starts performItemAction, and itemAction follows the
        // latest pick.
        itemAction = ItemListLoaderKt.itemActions(this, selectedItem);
    }

    private void updateStatusInfo() {
        CheckoutManager manager = CheckoutManager.Companion.getInstance(getApplication());
        // The opening status stays null until the checkout settings are loaded.
        CheckoutSettings.OpeningStatus opening = manager.hasSettings() ? manager.getCheckoutSettings().getOpeningStatus() : null;
        statusInfo.setValue(new Triple<>(opening, getStoreStatus().getValue(), faqItems.getValue()));
    }

    /** Loads the chosen location from the backend's locations (none without a choice). */
    public void loadLocation() {
        // The flag is set before the null check, so a missing choice still counts as requested.
        locationRequested = true;
        String id = preferenceStore.getCurrentLocationId();
        if (id == null) {
            selectedLocation.setValue(null);
            return;
        }
        // The whole locations list is fetched each time, and the choice is looked up in it by
        // uuid.
        LiveData<Resource<List<Location>>> locations =
                new LocationResourceLiveData(ViewModelKt.getViewModelScope(this), repository, null, null).getResult();
        selectedLocation.addSource(locations, state -> {
            // Loading states are skipped, and the first state that is not loading, success or
            // error, ends the listening.
            if (state.getStatus() == Status.LOADING) return;
            // Removing the source first means each call handles one result only, even when that
            // result gets dropped below.
            selectedLocation.removeSource(locations);
            // A load for an earlier choice that lands late is dropped; the load of the newer choice sets it.
            if (!id.equals(preferenceStore.getCurrentLocationId())) return;
            Location chosen = null;
            // Null data, as after an error, gives null, and so does a uuid missing from the list;
            // with duplicate uuids the last match wins.
            for (Location location : state.getData() != null ? state.getData() : Collections.<Location>emptyList()) {
                if (id.equals(location.getUuid())) chosen = location;
            }
            selectedLocation.setValue(chosen);
        });
    }

    /** Loads the menus again (after the picker changed the current one), so the list follows. */
    public void reloadMenus() {
        // Setting the same value still notifies observers, which reruns menus and with it
        // currentMenu and liveItems.
        selectedLocation.setValue(selectedLocation.getValue());
    }

    /** A new location choice loads that location. */
    @Override
    public void onPreferenceChanged() {
        Location location = selectedLocation.getValue();
        // A reload happens only when the stored choice differs from the location shown; for
        // example, shown "a" and stored "b" reloads, while stored "a" again does nothing.
        if (locationRequested && !Objects.equals(preferenceStore.getCurrentLocationId(), location != null ? location.getUuid() : null)) {
            loadLocation();
        }
    }

    /** Whether one more of the item than [quantity] would be more than its stock. */
    public boolean exceedsStock(int quantity, String uuid) {
        // For example, with stock 3, quantity 2 gives 3 > 3, which is false, and quantity 3 gives
        // 4 > 3, which is true; an unfetched uuid has stock 0, so any quantity of zero or more
        // exceeds it.
        return quantity + 1 > stockTracker.stockOf(uuid);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        preferenceStore.removeListener(this);
    }

    /** The items' stock at the chosen location as last fetched; on when that location tracks stock. */
    public final class StockTracker {
        /**
         * Item uuid to quantity, written only through put, which fetchStock calls.
         */
        private final Map<String, Integer> stock = new HashMap<>();

        public boolean isEnabled() {
            Location location = selectedLocation.getValue();
            // False while no location is loaded.
            return location != null && location.getTrackStock();
        }

        public void put(String uuid, int quantity) {
            stock.put(uuid, quantity);
        }

        public int stockOf(String uuid) {
            Integer quantity = stock.get(uuid);
            return quantity != null ? quantity : 0;
        }

        public boolean isSoldOut(String uuid) {
            // A count of zero or less is sold out, and so is a uuid that was never fetched.
            return stockOf(uuid) <= 0;
        }
    }

    /** The item details fetched last. */
    public static final class ItemStore {
        private ItemDetails item;

        public void save(ItemDetails item) {
            this.item = item;
        }
    }

    /** (the customer's orders still under way, whether there are more than these). */
    public final MutableLiveData<Pair<List<FullOrder>, Boolean>> activeOrders = new MutableLiveData<>();

    /** The uuids of the items on the customer's wishlist. */
    public final MutableLiveData<Set<String>> wishlist = new MutableLiveData<>(Collections.emptySet());

    /** A load failure to show; null when there is none. */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * A null uuid or a null set gives false; the wishlist starts as an empty set.
     */
    public boolean isWishlisted(String uuid) {
        Set<String> uuids = wishlist.getValue();
        return uuid != null && uuids != null && uuids.contains(uuid);
    }
}
