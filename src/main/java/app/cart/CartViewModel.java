/*
 * Backs the cart screen: it exposes cart, checkout and label LiveData and keeps them current
 * through listener callbacks. The constructor registers this object with the checkout manager, the
 * price calculator and the preference store, and onCleared removes all three registrations. The
 * derived LiveData are built from the repository's sources and from cartItems, which
 * PublishCartItems and onCartItemsChanged fill. It also posts a version label once, and it asks
 * for the current location's checkout settings at start and whenever a preference changes.
 */
package app.cart;

import app.main.MainViewModel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.TransformationsKt;
import androidx.lifecycle.ViewModelKt;
import app.api.ItemDetails;
import app.checkout.CheckoutManager;
import app.checkout.CheckoutStatus;
import app.checkout.PriceListener;
import app.data.DataSource;
import app.data.PreferenceListener;
import app.data.PreferenceStore;
import app.data.repository.AppRepository;
import app.data.repository.LoadDataSuspend;
import app.data.repository.MerchantSession;
import app.factory.StringFormatter;
import app.factory.ValueMapper;
import util.StateCombiner;
import app.pricing.PriceCalculator;
import logging.AppLogger;
import logging.Logger;
import app.ui.UiStateEvent;
import app.util.BooleanFormatter;
import config.ConfigLookup;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CartViewModel extends MainViewModel implements PriceListener,
        PreferenceListener {
    public final AppRepository repository;
    public final DataSource checkoutData;
    public final MutableLiveData cartItems;
    public final CheckoutManager session;
    public final PriceCalculator priceCalculator;
    public final PreferenceStore preferenceStore;
    public final MutableLiveData versionText;
    public final MutableLiveData filter;
    public final MutableLiveData status;
    public final MutableLiveData filterState;
    public final MutableLiveData stateFlow;
    public final MutableLiveData loadingSource;
    public final MutableLiveData loading;
    public final MutableLiveData messageSource;
    public final MutableLiveData message;
    public final MutableLiveData navigationSource;
    public final MutableLiveData navigation;
    public final DataSource itemsData;
    public final LiveData repositoryData;
    public final LiveData filteredItems;
    public final LiveData displayItems;
    public final LiveData priceLabel;
    public final LiveData countLabel;
    public final LiveData totalLabel;
    public int versionClickCount;
    /** The store location the customer chose (its session): the checkout's settings are its menu's. */
    public final MerchantSession location;

    public CartViewModel(Application application, AppRepository appRepository) {
        super(application);
        repository = appRepository;
        // repository and location both hold the same appRepository object, seen through two types.
        location = appRepository;
        checkoutData = appRepository.observeCheckout();
        cartItems = new MutableLiveData();
        // All three helpers are obtained with the application context, not an activity, so holding
        // them here does not tie the view model to a screen.
        session = CheckoutManager.holder.getInstance(this.appContext);
        priceCalculator = PriceCalculator.holder.getInstance(this.appContext);
        preferenceStore = PreferenceStore.holder.getInstance(this.appContext);
        this.versionText = new MutableLiveData();
        filter = new MutableLiveData();
        status = new MutableLiveData();
        filterState = new MutableLiveData();
        stateFlow = new MutableLiveData();
        loadingSource = new MutableLiveData();
        // loading, message and navigation are the same objects as their Source fields, so any
        // value set on a Source field is what observers of the public name receive.
        loading = loadingSource;
        messageSource = new MutableLiveData();
        message = messageSource;
        navigationSource = new MutableLiveData();
        navigation = navigationSource;
        // The listeners are registered before the derived LiveData exist, so a callback can arrive
        // while the constructor is still running. onCleared undoes each registration.
        session.addListener(this);
        priceCalculator.addListener(this);
        preferenceStore.addListener(this);
        itemsData = appRepository.observeItems();
        // The androidx liveData builder runs LoadDataSuspend when repositoryData gains an active
        // observer. It cancels the block if no observer stays active for 5000 ms.
        repositoryData = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new LoadDataSuspend(appRepository, null));
        // filteredItems is recomputed whenever any of the three combined sources emits.
        filteredItems = Transformations.map(new StateCombiner(itemsData, filter, filterState), new ValueMapper(17));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishCartItems(this, null));
        // The int argument selects the ViewModelTransformer variant, and each index from 0 to 3
        // is used once.
        displayItems = TransformationsKt.switchMap(itemsData, new ViewModelTransformer(this, 0));
        priceLabel = TransformationsKt.switchMap(checkoutData, new ViewModelTransformer(this, 1));
        countLabel = TransformationsKt.switchMap(cartItems, new ViewModelTransformer(this, 2));
        this.totalLabel = TransformationsKt.switchMap(checkoutData, new ViewModelTransformer(this, 3));
        Context context = this.appContext;
        // A null preferences object, or a missing key, leaves isDebug false.
        SharedPreferences preferences = ConfigLookup.getPreferences(context);
        boolean isDebug;
        if (preferences != null) {
            isDebug = preferences.getBoolean("order_debug", false);
        } else {
            isDebug = false;
        }
        // More than four version clicks toggle the stored debug flag.
        if (versionClickCount > 4) {
            versionClickCount = 0;
            isDebug ^= true;
            SharedPreferences.Editor editor = ConfigLookup.getEditor(context);
            if (editor != null) {
                SharedPreferences.Editor editor1 = editor.putBoolean("order_debug", isDebug);
                if (editor1 != null) {
                    editor1.apply();
                }
            }
        }
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logger.log(e);
            versionName = null;
        }
        String text = StringFormatter.concat("v", versionName, " ", isDebug ? "(Debug)" : "");
        Logger logger = AppLogger.logger;
        logger.log(BooleanFormatter.format("isDebug ", isDebug));
        logger.log(StringFormatter.concat("versionClickCount ", versionClickCount));
        // postValue is used, so observers receive the label on the main thread after the
        // constructor returns.
        this.versionText.postValue(new UiStateEvent(text));
        // PublishCartItems is launched once more here, after the version label has been posted.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishCartItems(this, null));
        // Calling this last, after the listeners are registered, sends the initial location and
        // later preference changes through the same check.
        refreshCheckoutSettings();
    }

    @Override
    public final void onPreferenceChanged() {
        refreshCheckoutSettings();
    }

    /**
     * Once a location is chosen (at start, or when another is), its menu's checkout settings are
     * loaded (ViewModelRefreshCoroutine); nothing when the checkout already holds that location's.
     */
    private void refreshCheckoutSettings() {
        String id = preferenceStore.getCurrentLocationId();
        // For example, a current id "A" with loaded settings for "A" returns at once. An id "B",
        // or no loaded settings, falls through to the refresh.
        if (id == null || (session.hasSettings() && id.equals(session.checkoutSettings.getLocationId()))) {
            return;
        }
        // The refresh coroutine runs on the IO dispatcher, off the main thread, and is cancelled
        // when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ViewModelRefreshCoroutine(this, null));
    }

    @Override
    public final void onCartItemsChanged(ArrayList cartItems) {
        // postValue lets this callback arrive on any thread.
        this.cartItems.postValue(cartItems);
    }

    @Override
    public final void onPriceChanged(CheckoutStatus status) {
        // The cart badge counts the cart's items.
        getCartItemCount().postValue(status.count);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The three removals mirror the three addListener calls in the constructor.
        session.removeListener(this);
        priceCalculator.removeListener(this);
        preferenceStore.removeListener(this);
    }

    /** Puts one of the item in the cart (PriceCalculator.add) and shows the cart's item count on the badge. */
    public final void addToCart(ItemDetails item) {
        // setValue requires the main thread, so addToCart must be called from there.
        getCartItemCount().setValue(priceCalculator.add(item));
    }

    /**
     * Each call launches a new PublishCartItems and earlier ones are not cancelled, so repeated
     * calls can overlap.
     */
    public final void reload() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishCartItems(this, null));
    }
}
