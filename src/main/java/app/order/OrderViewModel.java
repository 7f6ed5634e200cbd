/*
 * Holds the order screen's LiveData, which OrderStatusTask and the checkout callbacks fill. Its
 * fields are assigned by the factory after construction, so the callbacks check for null, since
 * they can arrive before the fields are set. onCleared detaches the model from the tracker and the
 * checkout that it listens to.
 */
package app.order;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsTracker;
import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import base.CheckoutListener;
import com.braronia.app.core.models.Address;
import kotlin.Pair;
import payment.PaymentMethod;

/**
 * The order screen's view model: the order being placed (its type, status, lines, total, address
 * and payment). AppViewModelFactory (kind 10) sets the fields and starts OrderStatusTask.
 */
public final class OrderViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public AnalyticsTracker analyticsTracker;
    /**
     * The checkout that OrderStatusTask reads and that this model listens to.
     */
    public CheckoutManager checkoutManager;
    public MutableLiveData<Object> mutableOrder;
    public LiveData<Object> order;
    public MutableLiveData<Object> mutableStatus;
    public LiveData<Object> status;
    public MutableLiveData<Object> mutableItems;
    public LiveData<Object> items;
    public MutableLiveData<Object> mutableTotal;
    public LiveData<Object> total;
    public MutableLiveData<Object> mutableAddress;
    public LiveData<Object> address;
    public MutableLiveData<Object> mutablePayment;
    public LiveData<Object> payment;
    public MutableLiveData<Object> mutableLoading;
    public LiveData<Object> loading;
    public MutableLiveData<Object> mutableError;
    public LiveData<Object> error;

    public OrderViewModel(Application application) {
        super(application);
    }

    @Override
    public void onDeliveryChanged(Pair<Boolean, ? extends Address> delivery) {
        // Null until the factory assigns it; a change before then is dropped.
        if (mutableAddress != null) {
            mutableAddress.postValue(delivery.getSecond());
        }
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        // Null until the factory assigns it; a method chosen before then is dropped.
        if (mutablePayment != null) {
            mutablePayment.postValue(method);
        }
    }

    @Override
    protected void onCleared() {
        // The base class clears first, then both listener registrations are removed, each only if
        // it was set.
        super.onCleared();
        if (analyticsTracker != null) {
            analyticsTracker.removeListener(this);
        }
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
    }
}
