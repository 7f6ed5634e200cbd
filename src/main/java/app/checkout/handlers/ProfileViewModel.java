/*
 * Mirrors the checkout's current user into profile by posting each user that onUserChanged
 * receives, null included. When cleared, the model detaches from the checkout manager and the
 * price calculator.
 */
package app.checkout.handlers;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.models.User;

import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import app.pricing.PriceCalculator;
import base.CheckoutListener;

/** The profile screen's view model: profile follows the checkout's customer. */
public final class ProfileViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public PriceCalculator priceCalculator;
    public MutableLiveData mutableProfile;
    public LiveData profile;

    public ProfileViewModel(Application application) {
        super(application);
    }

    @Override
    public void onUserChanged(User user) {
        // Callbacks that arrive before mutableProfile is set are dropped instead of failing, so
        // profile holds nothing until the next user change.
        if (mutableProfile != null) {
            mutableProfile.postValue(user);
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
    }
}
