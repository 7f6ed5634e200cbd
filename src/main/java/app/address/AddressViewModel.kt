/*
 * Holds the address screens' two outputs as LiveData events. state accepts writes from any thread,
 * forwarding writes made off the main thread to the main looper; checkoutState is a plain
 * MutableLiveData, so it must be set on the main thread.
 */
package app.address

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.checkout.AddressUpdateRequest
import app.data.repository.SiteRepository
import app.ui.UiStateEvent
import app.profile.ProfileViewModel
import state.UiState

/** The address book's view model: the state of a delete or default change, and a checked delivery address. */
class AddressViewModel(@JvmField val application: Application, @JvmField val repository: SiteRepository) : ProfileViewModel(application) {
    /**
     * The last delete's or default change's state. The launchers set it from Dispatchers.IO; such a
     * value is handed to the main thread, where LiveData takes it.
     */
    val state = object : MutableLiveData<UiStateEvent<UiState<Any?>>>() {
        override fun setValue(value: UiStateEvent<UiState<Any?>>?) {
            // Each write made off the main thread becomes its own posted message, so loading and
            // then the result arrive in order and none is dropped, as postValue could drop them;
            // until that message runs, value still reads the old state.
            if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value)
            else Handler(Looper.getMainLooper()).post { super.setValue(value) }
        }
    }

    /** A delivery address checked and made the checkout's (syncAddressCoroutine). */
    val checkoutState = MutableLiveData<UiStateEvent<UiState<AddressUpdateRequest>>>()
}
