package app.ui.items;

import android.app.Application;

import app.data.repository.AddressCache;
/** The FAQ screen's view model; the main screen also reads the store status from it. */
public final class FaqViewModel extends ItemViewModel {
    public FaqViewModel(Application application, AddressCache repository) {
        super(application, repository);
    }
}
