/*
 * Sums the line quantities over a copy of the view model's calculator items, so the loop does not
 * walk the calculator's own list. An empty cart gives 0.
 */
package app.checkout.handlers;

import java.util.ArrayList;

import api.CartLine;

/**
 * Counts the items in the cart (the sum of the lines' quantities). Blocking: the loaders call it on the IO dispatcher.
 */
public final class FetchCountTask {
    public final HomeViewModel viewModel;

    public FetchCountTask(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Integer load() {
        int count = 0;
        for (CartLine line : new ArrayList<>(viewModel.priceCalculator.items)) {
            count += line.quantity;
        }
        return Integer.valueOf(count);
    }
}
