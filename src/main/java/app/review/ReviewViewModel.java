package app.review;

import android.app.Application;

import app.data.repository.AppRepository;
import base.CheckoutListener;

/** The order review screen's view model. */
public final class ReviewViewModel extends CheckoutListener {
    public final AppRepository repository;

    public ReviewViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }
}
