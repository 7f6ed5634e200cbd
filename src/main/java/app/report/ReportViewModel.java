package app.report;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.checkout.CheckoutManager;
import app.data.repository.AppRepository;
import base.CheckoutListener;

/**
 * The report screen's view model: the reports sent so far and the state of the one being sent.
 * AppViewModelFactory (kind 26) sets the fields and starts the tasks.
 */
public final class ReportViewModel extends CheckoutListener {
    public AppRepository appRepository;
    public CheckoutManager checkoutManager;
    public MutableLiveData<Object> mutableReports;
    public LiveData<Object> reports;
    public MutableLiveData<Object> mutableSubmitState;
    public LiveData<Object> submitState;

    public ReportViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (checkoutManager != null) {
            checkoutManager.removeListener(this);
        }
    }
}
