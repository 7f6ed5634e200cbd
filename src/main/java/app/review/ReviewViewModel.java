package app.review;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.data.repository.AppRepository;
import app.checkout.CheckoutManager;
import base.CheckoutListener;

/** The order review screen's view model. */
public final class ReviewViewModel extends CheckoutListener {
    public final AppRepository repository;
    public final CheckoutManager checkoutManager;
    public final Context context;
    /** The index of the chosen tip option, in the order the options are offered. */
    public final MutableLiveData<Integer> selectedTip = new MutableLiveData<>();

    public ReviewViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
        this.checkoutManager = CheckoutManager.Companion.getInstance(application);
        this.context = application;
    }

    /** Marks the tip option at index as the chosen one (observers such as the tip list follow it). */
    public final void selectTip(int index) {
        selectedTip.postValue(index);
    }
}
