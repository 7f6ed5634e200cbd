/*
 * Holds upload progress as a MutableLiveData, which UploadProgressTask writes, a LiveData-typed
 * field for observers, and an AddressCache.
 */
package app.upload;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.data.repository.AddressCache;
import base.CheckoutListener;

/**
 * The upload screen's view model: the progress of the current upload, in percent.
 */
public final class UploadViewModel extends CheckoutListener {
    public AddressCache addressCache;
    public MutableLiveData<Object> mutableProgress;
    public LiveData<Object> progress;

    public UploadViewModel(Application application) {
        super(application);
    }
}
