package app.ui.items;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.data.fetch.Resource;
import com.braronia.app.core.models.CheckoutSettings;
import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.Item;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.checkout.CheckoutManager;
import app.checkout.StoreStatus;
import app.data.repository.AddressCache;
import kotlin.Pair;
import kotlin.Triple;

/** The FAQ screen's view model; the main screen also reads the store status from it. */
public final class FaqViewModel extends ItemViewModel {
    /** The load state of the FAQ entries. */
    public final MutableLiveData<Resource<?>> faqItems = new MutableLiveData<>();
    /** The load state of the listed items (a Resource whose data is the item list). */
    public final MutableLiveData<Resource<?>> liveItems = new MutableLiveData<>();
    /** The item the user picked, as a full copy. */
    public final MutableLiveData<Item> selectedItem = new MutableLiveData<>();
    /**
     * The store's opening status (from the checkout settings), its store status and the FAQ load
     * state, again whenever the store status or the FAQ state changes.
     */
    public final MediatorLiveData<Triple<CheckoutSettings.OpeningStatus, StoreStatus, Resource<?>>> statusInfo =
            new MediatorLiveData<>();

    public FaqViewModel(Application application, AddressCache repository) {
        super(application, repository);
        statusInfo.addSource(getStoreStatus(), status -> updateStatusInfo());
        statusInfo.addSource(faqItems, state -> updateStatusInfo());
    }

    /** For the default view model factory: the repository over the application's address cache. */
    public FaqViewModel(Application application) {
        this(application, new AddressCache(application));
    }

    private void updateStatusInfo() {
        CheckoutManager manager = CheckoutManager.Companion.getInstance(getApplication());
        CheckoutSettings.OpeningStatus opening = manager.hasSettings() ? manager.getCheckoutSettings().getOpeningStatus() : null;
        statusInfo.setValue(new Triple<>(opening, getStoreStatus().getValue(), faqItems.getValue()));
    }

    /** (the customer's orders still under way, whether there are more than these). */
    public final MutableLiveData<Pair<List<FullOrder>, Boolean>> activeOrders = new MutableLiveData<>();

    /** The uuids of the items on the customer's wishlist. */
    public final MutableLiveData<Set<String>> wishlist = new MutableLiveData<>(Collections.emptySet());

    /** A load failure to show; null when there is none. */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public boolean isWishlisted(String uuid) {
        Set<String> uuids = wishlist.getValue();
        return uuid != null && uuids != null && uuids.contains(uuid);
    }
}
