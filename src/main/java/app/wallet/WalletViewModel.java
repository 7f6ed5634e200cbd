/*
 * Wraps a wallet selection in a Resource for the screen, and keeps the AppRepository it is built
 * with.
 */
package app.wallet;

import android.app.Application;

import app.data.repository.AppRepository;
import base.CheckoutListener;
import com.braronia.app.core.data.fetch.Resource;

import kotlin.Pair;

/** The wallet screen's view model. */
public final class WalletViewModel extends CheckoutListener {
    public final AppRepository repository;

    public WalletViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    /** The wallet selection to show (its two parts as the screen pairs them); an error without one. */
    public final Resource<Pair<?, ?>> loadWallet(Pair<?, ?> selection) {
        // A null selection gives an error Resource with the message "Nothing selected" and no
        // data. Any other pair, even one holding nulls, is a success.
        if (selection == null) {
            return Resource.Companion.error("Nothing selected", null);
        }
        return Resource.Companion.success(selection);
    }
}
