/*
 * Holds the home screen's state as pairs of MutableLiveData and LiveData fields. Loader tasks and
 * the load methods here fill them. The getters hand the mutable holders to loaders that publish
 * into them. loadBalance and loadBanners compute their values on the calling thread.
 * onCartItemsChanged keeps the feed current between loads. When the model is cleared, it detaches
 * from each listener source it holds and skips any that were never set.
 */
package app.checkout.handlers;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.checkout.CheckoutManager;
import app.checkout.OpenStatus;
import app.checkout.StoreStatus;
import app.data.repository.AppRepository;
import app.pricing.PriceCalculator;
import base.CheckoutListener;

/**
 * The home screen's view model: the order types, the scheduled order time, the cart's item count,
 * the store's status, the cart feed, the amount due and the store banners. AppViewModelFactory
 * (kind 2) sets the fields and starts the loads.
 */
public final class HomeViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public AnalyticsTracker analyticsTracker;
    /**
     * The item count, the feed, loadPromotions and FetchTotalTask's fallback total read this
     * field. The store status, order types and grand total come from checkoutManager.
     */
    public PriceCalculator priceCalculator;
    public MutableLiveData<Object> mutableOrders;
    public LiveData<Object> orders;
    public MutableLiveData<Object> mutableOrderTime;
    public LiveData<Object> orderTime;
    public MutableLiveData<Object> mutableOrderCount;
    public LiveData<Object> orderCount;
    public MutableLiveData<Object> mutableOrderStatus;
    public LiveData<Object> orderStatus;
    public MutableLiveData<Object> mutableFeed;
    public LiveData<Object> feed;
    public MutableLiveData<Object> mutableBalance;
    public LiveData<Object> balance;
    public MutableLiveData<Object> mutableBanners;
    public LiveData<Object> banners;
    public MutableLiveData<Object> mutableLoading;
    public LiveData<Object> loading;

    public HomeViewModel(Application application) {
        super(application);
    }

    /** Where OrderTimeLoader publishes: the same holder as orderTime. */
    public final MutableLiveData<Object> getTime() {
        return mutableOrderTime;
    }

    /** Where OrderCountLoader publishes: the same holder as orderCount. */
    public final MutableLiveData<Object> getCount() {
        return mutableOrderCount;
    }

    /** Where OrderStatusLoader publishes: the same holder as orderStatus. */
    public final MutableLiveData<Object> getStatus() {
        return mutableOrderStatus;
    }

    /** Where OrderTotalLoader publishes: the same holder as balance. */
    public final MutableLiveData<Object> getTotal() {
        return mutableBalance;
    }

    /** The amount due: the checkout's grand total once settings are loaded, else the cart total. */
    public final void loadBalance() {
        // FetchTotalTask runs synchronously on the caller's thread, and postValue then hands the
        // Long to the observers of balance.
        mutableBalance.postValue(new FetchTotalTask(this).load());
    }

    /** A banner for the store's status while it is not open; none before settings are loaded. */
    public final void loadBanners() {
        ArrayList<StoreStatus> list = new ArrayList<>();
        if (checkoutManager.hasSettings()) {
            StoreStatus status = checkoutManager.getStoreStatus();
            // For example, a ClosingStatus or HiddenMenuStatus yields a one-element list. An
            // OpenStatus adds nothing, so banners is empty whenever the store is open or settings
            // are missing.
            if (!(status instanceof OpenStatus)) {
                list.add(status);
            }
        }
        // A new list is posted on every call, empty ones included, so an earlier banner goes away
        // once the store opens.
        mutableBanners.postValue(list);
    }

    /** The app has no promotions source of its own, so this refreshes the feed they show in. */
    public final void loadPromotions() {
        mutableFeed.postValue(new ArrayList(priceCalculator.items));
    }

    @Override
    public void onCartItemsChanged(ArrayList cartItems) {
        // The callback is skipped while mutableFeed is still null, before the fields are set. The
        // incoming list is copied, so later changes made by the caller do not reach observers.
        if (mutableFeed != null) {
            mutableFeed.postValue(new ArrayList(cartItems));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
        if (analyticsTracker != null) {
            analyticsTracker.removeListener(this);
        }
    }
}
