/*
 * Holds the detail screen's dependencies: the repository it loads through and the clock it reads
 * the time from. Both are fixed at construction.
 */
package app.search;

import android.app.Application;

import app.data.repository.AppRepository;
import app.time.ClockSource;
import base.CheckoutListener;

/** The detail screen's view model. */
public final class DetailViewModel extends CheckoutListener {
    public final AppRepository repository;
    /**
     * Passing a subclass fixes "now" for tests.
     */
    public final ClockSource clock;

    public DetailViewModel(Application application, AppRepository repository, ClockSource clock) {
        super(application);
        this.repository = repository;
        this.clock = clock;
    }
}
