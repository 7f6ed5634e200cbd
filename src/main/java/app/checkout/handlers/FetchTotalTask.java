/*
 * Chooses one of two totals by hasSettings and boxes it as a Long. The grand total comes from the
 * view model's checkoutManager, and the cart total from its own priceCalculator. So
 * checkoutManager must be set in every case, and priceCalculator only when settings are missing.
 */
package app.checkout.handlers;

import app.checkout.CheckoutManager;

/**
 * Computes the amount due: the checkout's grand total once its settings are loaded, else the cart
 * total. Blocking: the loaders call it on the IO dispatcher.
 */
public final class FetchTotalTask {
    public final HomeViewModel viewModel;

    public FetchTotalTask(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Long load() {
        CheckoutManager checkoutManager = viewModel.checkoutManager;
        long due = checkoutManager.hasSettings() ? checkoutManager.calculateGrandTotal() : viewModel.priceCalculator.getTotal();
        return Long.valueOf(due);
    }
}
