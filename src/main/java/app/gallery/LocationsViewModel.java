/*
 * A view model that only carries the address cache it is built with, for the screen that uses it.
 */
package app.gallery;

import android.app.Application;

import app.data.repository.AddressCache;
import base.CheckoutListener;

/** The gallery screen's view model. */
public final class LocationsViewModel extends CheckoutListener {
    public final AddressCache repository;

    public LocationsViewModel(Application application, AddressCache repository) {
        super(application);
        this.repository = repository;
    }
}
