package app.billing;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.checkout.CheckoutManager;
import app.data.PreferenceStore;
import app.data.repository.BillingRepository;
import app.pricing.PriceCalculator;
import base.CheckoutListener;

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

    public BillingViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (priceCalculator != null) {
            priceCalculator.removeListener(this);
        }
    }
}
