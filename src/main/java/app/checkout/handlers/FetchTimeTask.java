/*
 * Returns getScheduleTimestamp as given once hasSettings is true, with no formatting added.
 * checkoutManager is read from the view model on each call, so it must be set before load runs.
 */
package app.checkout.handlers;

import app.checkout.CheckoutManager;

/**
 * Reads the time the order is placed for: the scheduled slot, or now. Null before the
 * checkout settings are loaded. Blocking: the loaders call it on the IO dispatcher.
 */
public final class FetchTimeTask {
    public final HomeViewModel viewModel;

    public FetchTimeTask(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final String load() {
        CheckoutManager checkoutManager = viewModel.checkoutManager;
        return checkoutManager.hasSettings() ? checkoutManager.getScheduleTimestamp() : null;
    }
}
