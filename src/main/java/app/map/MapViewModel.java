/*
 * Holds the map screen's LiveData pairs and a load guard. The mutable fields are assigned by the
 * factory after construction, so load must not run before they are set. Each load posts loading
 * on, clears the error, then posts loading off.
 */
package app.map;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.repository.AddressCache;
import base.CheckoutListener;

/**
 * The map screen's view model: markers, the location shown, and the load state.
 * AppViewModelFactory (kind 16) sets the fields, calls load(false) and starts MapMarkerTask.
 */
public final class MapViewModel extends CheckoutListener {
    public final AddressCache repository;
    public MutableLiveData<Object> mutableMarkers;
    public LiveData<Object> markers;
    public MutableLiveData<Object> mutableLocation;
    public LiveData<Object> location;
    public MutableLiveData<Object> mutableLoading;
    public LiveData<Object> loading;
    public MutableLiveData<Object> mutableError;
    public LiveData<Object> error;
    /** Whether a load has run; load(false) runs only the first time, load(true) always. */
    public boolean loaded;

    public MapViewModel(Application application, AddressCache repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * For example, load(false) then load(false) runs once, while load(false) then load(true) runs
     * twice.
     */
    public final void load(boolean force) {
        if (loaded && !force) {
            return;
        }
        // Set before any posting, so a repeated load(false) stops at the guard above.
        loaded = true;
        mutableLoading.postValue(Boolean.TRUE);
        mutableError.postValue(null);
        mutableLoading.postValue(Boolean.FALSE);
    }
}
