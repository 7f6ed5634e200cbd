package app.checkout.handlers;

import android.app.Application;

import app.data.repository.AppRepository;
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

    /** The settings shown are the signed-in user's own; an error while nobody is signed in. */
    public final Resource<User> loadUserSettings(User user) {
        if (user == null) {
            return Resource.Companion.error("Not signed in", null);
        }
        return Resource.Companion.success(user);
    }
}
