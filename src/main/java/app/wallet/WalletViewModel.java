package app.wallet;

import android.app.Application;

import app.data.repository.AppRepository;
import base.CheckoutListener;

/** The wallet screen's view model. */
public final class WalletViewModel extends CheckoutListener {
    public final AppRepository repository;

    public WalletViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }
}
