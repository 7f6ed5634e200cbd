/*
 * Adds nothing to CheckoutListener; it only passes the Application to its constructor.
 */
package app.ui.items;

import android.app.Application;

import base.CheckoutListener;

/** The tutorial screen's view model. */
public final class TutorialViewModel extends CheckoutListener {
    public TutorialViewModel(Application application) {
        super(application);
    }
}
