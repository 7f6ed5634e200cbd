/*
 * A CheckoutListener that adds only the AppRepository it was built with, kept as a public final
 * field for the account screen.
 */
package app.account;

import android.app.Application;

import app.data.repository.AppRepository;
import base.CheckoutListener;

/** The account screen's view model. */
public final class AccountViewModel extends CheckoutListener {
    public final AppRepository repository;

    public AccountViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }
}
