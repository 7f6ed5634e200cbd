/*
 * Receives cart changes from the price calculator as a checkout listener and republishes them
 * through LiveData. The factory fills the other fields after construction, so they may be null
 * until then.
 */
package app.factory;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.data.PreferenceStore;
import app.data.repository.AddressCache;
import app.pricing.PriceCalculator;
import base.CheckoutListener;

/**
 * The merchant screen's view model: the cart lines as the price calculator holds them, the item
 * the customer picked, and whether a load is running. AppViewModelFactory (kind 0) sets the fields.
 */
public final class MerchantViewModel extends CheckoutListener {
    public AddressCache addressCache;
    public MutableLiveData selectedItem;
    public PriceCalculator priceCalculator;
    public PreferenceStore preferenceStore;
    public MutableLiveData mutableItems;
    public LiveData items;
    public MutableLiveData mutableLoading;
    public LiveData loading;
    /** The lines as loaded, before ValueMapper(0) turns them into mappedItems. */
    public final MutableLiveData rawItems = new MutableLiveData();
    public LiveData mappedItems;

    public MerchantViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCartItemsChanged(ArrayList cartItems) {
        // Each LiveData gets its own copy, so changing one list affects neither the other nor the
        // caller's. mutableItems is skipped until the factory has set it.
        rawItems.postValue(new ArrayList(cartItems));
        if (mutableItems != null) {
            mutableItems.postValue(new ArrayList(cartItems));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters so the calculator no longer calls back into a cleared view model. It is
        // skipped when no calculator was set.
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
    }
}
