package app.ui.items;

import android.app.Application;

import app.data.repository.AddressCache;
import base.CheckoutListener;

/** The FAQ screen's view model. */
public final class FaqViewModel extends CheckoutListener {
    public final AddressCache repository;

    public FaqViewModel(Application application, AddressCache repository) {
        super(application);
        this.repository = repository;
    }
}
