package app.ui.items;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.models.FullOrder;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.data.repository.AddressCache;
import kotlin.Pair;

/** The FAQ screen's view model; the main screen also reads the store status from it. */
public final class FaqViewModel extends ItemViewModel {
    public FaqViewModel(Application application, AddressCache repository) {
        super(application, repository);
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
