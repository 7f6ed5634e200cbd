/*
 * Holds the filter screen's state and republishes the filtered cart lines whenever a filter is
 * applied or the cart changes. The LiveData fields and priceCalculator are assigned from outside
 * after construction and must be set before applyFilter runs.
 */
package app.filter;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Locale;

import api.CartLine;
import app.data.repository.AddressCache;
import app.pricing.PriceCalculator;
import base.CheckoutListener;

/**
 * The filter screen's view model: the filters on offer, the one selected, and the cart lines that
 * pass it. AppViewModelFactory (kind 22) sets the fields, registers it with the price calculator
 * and applies the empty filter.
 */
public final class FilterViewModel extends CheckoutListener {
    public final AddressCache repository;
    public MutableLiveData<Object> mutableFilters;
    public LiveData<Object> filters;
    public MutableLiveData<Object> selection;
    public MutableLiveData<Object> results;
    public PriceCalculator priceCalculator;
    /** The filter last applied; null passes every line. */
    public Object currentFilter;

    public FilterViewModel(Application application, AddressCache repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * Selects filter and publishes the cart lines whose name contains its text, ignoring case. A
     * null or blank filter passes every line.
     */
    public final void applyFilter(Object filter) {
        currentFilter = filter;
        selection.postValue(filter);
        // The filter text is trimmed and lowercased, so " Pizza " becomes pizza: Veggie Pizza
        // passes and Salad does not. A line with a null name passes only an empty filter.
        String text = filter == null ? "" : filter.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<CartLine> passed = new ArrayList<>();
        // The loop runs over a copy of the calculator's items, so a change to that list during the
        // loop does not affect it.
        for (CartLine line : new ArrayList<>(priceCalculator.items)) {
            if (text.isEmpty() || (line.name != null && line.name.toLowerCase(Locale.ROOT).contains(text))) {
                passed.add(line);
            }
        }
        // Values are posted, so applyFilter may run off the main thread; if several posts come
        // before the main thread runs, only the last is delivered.
        results.postValue(passed);
    }

    @Override
    public void onCartItemsChanged(ArrayList cartItems) {
        // results is null until the fields are assigned, and cart changes before then are ignored.
        if (results != null) {
            applyFilter(currentFilter);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
    }
}
