package app.checkout.handlers;

import android.app.Application;

import app.data.repository.AppRepository;
import base.CheckoutListener;

/** The settings screen's view model; it reads the shop's data through its repository. */
public final class SettingsViewModel extends CheckoutListener {
    public final AppRepository repository;

    public SettingsViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }
}
