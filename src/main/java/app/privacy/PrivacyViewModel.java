package app.privacy;

import android.app.Application;

import app.data.repository.PrivacyRepository;
import base.CheckoutListener;

/** The privacy screen's view model. */
public final class PrivacyViewModel extends CheckoutListener {
    public final PrivacyRepository repository;

    public PrivacyViewModel(Application application, PrivacyRepository repository) {
        super(application);
        this.repository = repository;
    }
}
