package app.login;

import android.app.Application;

import app.data.repository.AddressCache;
import base.CheckoutListener;

/** The login screen's view model; it keeps the signed-in customer's data through its repository. */
public final class LoginViewModel extends CheckoutListener {
    public final AddressCache repository;

    public LoginViewModel(Application application, AddressCache repository) {
        super(application);
        this.repository = repository;
    }
}
