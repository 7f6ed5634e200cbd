/*
 * Filters the checkout's cart lines by the query string. Tasks call findMatches and post the list
 * to mutableResults, which the screen observes as results. The factory sets the fields after
 * construction.
 */
package app.search;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import api.CartLine;
import app.checkout.CheckoutManager;
import app.data.repository.AddressCache;
import base.CheckoutListener;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The search screen's view model: results holds the cart lines whose name contains query.
 * AppViewModelFactory (kind 6) sets the fields and starts the tasks.
 */
public final class SearchViewModel extends CheckoutListener {
    public AddressCache addressCache;
    public CheckoutManager checkoutManager;
    public MutableLiveData<Object> mutableResults;
    public LiveData<Object> results;
    public String query = "";

    public SearchViewModel(Application application) {
        super(application);
    }

    /** The cart lines whose name contains the query, ignoring case; none for a blank query. */
    public final ArrayList<CartLine> findMatches() {
        ArrayList<CartLine> matches = new ArrayList<>();
        // A null or whitespace-only query gives no matches. For example, " Pi " becomes "pi",
        // which matches a line named "Pizza".
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return matches;
        }
        // Iterating over a copy keeps the loop from failing if the item list changes meanwhile.
        for (CartLine line : new ArrayList<>(checkoutManager.priceCalculator.items)) {
            // Lines with no name never match.
            if (line.name != null && line.name.toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(line);
            }
        }
        return matches;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
    }
}
