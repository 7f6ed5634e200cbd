package app.forum;

import android.app.Application;

import app.data.repository.SiteRepository;
import base.CheckoutListener;

/** The forum screen's view model. */
public final class ForumViewModel extends CheckoutListener {
    public final SiteRepository repository;

    public ForumViewModel(Application application, SiteRepository repository) {
        super(application);
        this.repository = repository;
    }
}
