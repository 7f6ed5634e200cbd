/*
 * View model for the settings screen, built on CheckoutListener with the application and an
 * AppRepository. The one repository also serves as a MerchantRepository through
 * getMerchantRepository. loadUserSettings only wraps the user it is given in a Resource and never
 * touches the repository.
 */
package app.checkout.handlers;

import android.app.Application;
import android.content.Context;

import app.data.repository.AppRepository;
import app.data.repository.MerchantRepository;
import base.CheckoutListener;
import com.braronia.app.core.data.fetch.Resource;
import com.braronia.app.core.models.User;

/** The settings screen's view model; it reads the shop's data through its repository. */
public final class SettingsViewModel extends CheckoutListener {
    public final AppRepository repository;

    public SettingsViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    /** The same repository, as the account side AppInstallCheck records the install through. */
    public final MerchantRepository getMerchantRepository() {
        return repository;
    }

    /** The application's context (FirstInstallCheck reads the preferences through it). */
    public final Context getContext() {
        return appContext;
    }

    /** The settings shown are the signed-in user's own; an error while nobody is signed in. */
    public final Resource<User> loadUserSettings(User user) {
        // No user gives an error Resource with null data instead of an exception; any other user
        // comes back as success, unchanged.
        if (user == null) {
            return Resource.Companion.error("Not signed in", null);
        }
        return Resource.Companion.success(user);
    }
}
