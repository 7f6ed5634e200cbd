/*
 * Connects the payment row to the checkout manager. The factory fills the public fields after
 * construction, and the screen reads them through getPayMethods and getStatus. As a checkout
 * listener, the view model republishes the method list whenever onPaymentMethodsChanged fires.
 * submitPayMethod turns a tapped method into a card or cash selection on the manager.
 */
package app.report;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import java.util.ArrayList;

import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import base.CheckoutListener;
import payment.PaymentMethod;

/**
 * The payment row's view model (PayMethodFragment): the payment methods the checkout offers
 * (payMethodPages, read as payMethods) and the state of the one submitted (submitState, read as status).
 * AppViewModelFactory (kind 26) sets the fields and starts the tasks.
 */
public final class PayMethodViewModel extends CheckoutListener {
    /**
     * These fields stay null until the factory assigns them, so the getters return null before
     * then.
     */
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public MutableLiveData<PagingData<PaymentMethod>> mutablePayMethodPages;
    public LiveData<PagingData<PaymentMethod>> payMethodPages;
    public MutableLiveData<Object> mutableSubmitState;
    public LiveData<Object> submitState;

    public PayMethodViewModel(Application application) {
        super(application);
    }

    public LiveData<PagingData<PaymentMethod>> getPayMethods() {
        return payMethodPages;
    }

    public LiveData<Object> getStatus() {
        return submitState;
    }

    /**
     * Picks method for the order: the card method keeps the card chosen so far (with none, the
     * card's details are still missing), any other is the cash method of the order type.
     */
    public void submitPayMethod(PaymentMethod method) {
        // Calling equals on the constant means a method with a null code falls through to the cash
        // branch.
        if ("cloverForm".equals(method.getCode())) {
            // Re-applies whatever card the manager already holds. It may be null, which leaves the
            // card's details still to enter.
            checkoutManager.setCloverCard(checkoutManager.cloverCard);
        } else {
            checkoutManager.selectCashPayment();
        }
    }

    @Override
    public void onPaymentMethodsChanged(ArrayList<PaymentMethod> methods) {
        // Before the factory has set the field, a change notice is dropped instead of throwing.
        if (mutablePayMethodPages != null) {
            mutablePayMethodPages.postValue(PagingData.from(methods));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (checkoutManager != null) {
            // Pairs with the listener registration done elsewhere; the null check covers a view
            // model whose fields were never set.
            checkoutManager.removeListener(this);
        }
    }
}
