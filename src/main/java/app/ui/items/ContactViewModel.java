/*
 * Gives the contact screen a view model that keeps the site repository it is given, on the
 * checkout listener base built from the application.
 */
package app.ui.items;

import android.app.Application;

import app.data.repository.SiteRepository;
import base.CheckoutListener;

/** The contact screen's view model. */
public final class ContactViewModel extends CheckoutListener {
    public final SiteRepository repository;

    public ContactViewModel(Application application, SiteRepository repository) {
        super(application);
        this.repository = repository;
    }
}
