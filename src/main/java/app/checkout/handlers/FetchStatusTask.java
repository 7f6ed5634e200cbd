/*
 * Returns checkoutManager.getStoreStatus only when hasSettings is true, so callers must treat null
 * as not yet known rather than as a status. load reads the manager from the view model on each
 * call.
 */
package app.checkout.handlers;

import app.checkout.CheckoutManager;
import app.checkout.StoreStatus;

/**
 * Reads whether the store takes orders now. Null before the checkout settings are loaded. Blocking: the loaders call it on the IO dispatcher.
 */
public final class FetchStatusTask {
    public final HomeViewModel viewModel;

    public FetchStatusTask(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final StoreStatus load() {
        CheckoutManager checkoutManager = viewModel.checkoutManager;
        return checkoutManager.hasSettings() ? checkoutManager.getStoreStatus() : null;
    }
}
