/*
 * Holds the cart list screen's state in pairs of MutableLiveData and LiveData fields. refresh
 * republishes the lines and the total between loading true and loading false, and clears the
 * error. It runs again whenever the checkout reports that the cart was cleared. When the model is
 * cleared, it stops listening to the checkout manager.
 */
package app.cartlist;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import base.CheckoutListener;
import java.util.ArrayList;

/**
 * The cart list screen's view model: the cart's lines and its total. AppViewModelFactory (kind 8)
 * sets the fields and starts the tasks.
 */
public final class CartListViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public MutableLiveData<Object> mutableItems;
    public LiveData<Object> items;
    public MutableLiveData<Object> mutableTotal;
    public LiveData<Object> total;
    public MutableLiveData<Object> mutableLoading;
    public LiveData<Object> loading;
    public MutableLiveData<Object> mutableError;
    public LiveData<Object> error;

    public CartListViewModel(Application application) {
        super(application);
    }

    /** Republishes the lines and the total. */
    public final void refresh() {
        mutableLoading.postValue(Boolean.TRUE);
        mutableItems.postValue(new ArrayList(checkoutManager.priceCalculator.items));
        mutableTotal.postValue(Long.valueOf(currentTotal()));
        mutableError.postValue(null);
        mutableLoading.postValue(Boolean.FALSE);
    }

    /** The grand total once checkout settings are loaded, else the cart's own total. */
    public final long currentTotal() {
        // Nothing is cached here. Each call asks the manager again, so refresh and CartTotalTask
        // both get the value that fits the current settings.
        return checkoutManager.hasSettings() ? checkoutManager.calculateGrandTotal() : checkoutManager.priceCalculator.getTotal();
    }

    @Override
    public void onCartCleared() {
        // mutableItems stays null until the fields are set, and refresh dereferences it. So the
        // callback does nothing until then.
        if (mutableItems != null) {
            refresh();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
    }
}
