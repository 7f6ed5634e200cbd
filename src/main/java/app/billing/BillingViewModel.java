package app.billing;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.checkout.CheckoutManager;
import app.data.PreferenceStore;
import app.data.repository.BillingRepository;
import app.pricing.PriceCalculator;
import base.CheckoutListener;
import config.ConfigLookup;
import state.UiState;

/**
 * The billing screen's view model: the plans on offer, the purchase made and a message to show.
 * AppViewModelFactory (kind 25) sets the fields.
 */
public final class BillingViewModel extends CheckoutListener {
    public BillingRepository billingRepository;
    public MutableLiveData<Object> mutablePlans;
    public LiveData<Object> plans;
    public MutableLiveData<Object> mutablePurchase;
    public LiveData<Object> purchase;
    public MutableLiveData<Object> message;
    public PriceCalculator priceCalculator;
    public PreferenceStore preferenceStore;
    public CheckoutManager checkoutManager;
    /** The order being confirmed, loaded for its tracking link (OrderDetailFragment). */
    public MutableLiveData<UiState<Object>> mutableOrderStatus = new MutableLiveData<>();
    public LiveData<UiState<Object>> orderStatus = mutableOrderStatus;
    /** True asks the order confirmation to prompt for a review. */
    public MutableLiveData<Boolean> mutableOrderUpdates = new MutableLiveData<>();
    public LiveData<Boolean> orderUpdates = mutableOrderUpdates;

    private static final String KEY_REVIEW_PROMPTED = "review_prompted_after_order";

    public BillingViewModel(Application application) {
        super(application);
    }

    /** Prompts for a review after an order, once per install. */
    public void checkPrompt() {
        SharedPreferences preferences = ConfigLookup.getPreferences(getApplication());
        boolean prompted = preferences == null || preferences.getBoolean(KEY_REVIEW_PROMPTED, false);
        if (!prompted) {
            preferences.edit().putBoolean(KEY_REVIEW_PROMPTED, true).apply();
        }
        mutableOrderUpdates.setValue(!prompted);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
    }
}
