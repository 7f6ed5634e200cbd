/*
 * Holds the address form's typed fields and saves them as a new or an edited address. addAddress
 * and updateAddress both go through save, which runs the request in the view model's scope. save
 * sets navigateToAddress only when the request reports success; after a failure or an exception
 * the error is logged and nothing navigates.
 */
package app.forum

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.data.repository.SiteRepository
import app.ui.UiStateEvent
import base.CheckoutListener
import com.braronia.app.R
import com.braronia.app.core.models.Address
import form.AddressFormState
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The address form's view model (NewAddressFragment, AppViewModelFactory kind 29): the fields as
 * typed, the form's check, and the save (POST a new address, PUT an edited one).
 */
class AddressFormViewModel(application: Application, @JvmField val repository: SiteRepository) : CheckoutListener(application) {
    var address = ""
    var address2 = ""
    var city = ""
    var state = ""
    var zipCode = ""

    /** The address being edited, whose id updateAddress sends; null while adding one. */
    var editing: Address? = null

    /** The form's check, one event per Save. */
    val formState = MutableLiveData<UiStateEvent<AddressFormState>>()

    /** formState's content; null once it has been handled. */
    val uiState: LiveData<AddressFormState?> = formState.map { it.getContentIfNotHandled() }

    val title = MutableLiveData<String>()
    val btnTxt = MutableLiveData<String>()

    /** Set once the address is saved: back to the address list. */
    val navigateToAddress = MutableLiveData<NavDirections?>()

    /** Adds the address (POST customers/addresses); the saved one is stored. */
    fun addAddress() = save { repository.saveAddress(fields(null)).data != null }

    /** Sends the edited address under its id (PUT customers/addresses/{id}), then syncs the stored ones. */
    fun updateAddress() = save {
        val edited = fields(editing)
        // The sync runs only after a successful PUT, because && stops at the first false.
        repository.executeRequest(repository.api.updateAddress(edited.id, edited)).isSuccessful && repository.syncAddresses() != null
    }

    /**
     * Copies the typed fields into an Address. The id, coordinates and default flag come from old,
     * so a new address (old is null) has no id and no coordinates, and is not the default.
     */
    private fun fields(old: Address?) =
        Address(old?.id, address, address2, city, state, zipCode, old?.lat, old?.lng, old?.defaultAddress ?: false)

    private fun save(send: suspend () -> Boolean) {
        viewModelScope.launch {
            val saved = try {
                send()
            } catch (e: Exception) {
                AppLogger.error(e, "saving the address failed")
                false
            }
            // Navigation happens only on success, so a failed save leaves the form open with its
            // fields intact.
            if (saved) navigateToAddress.value = ActionOnlyNavDirections(R.id.action_newAddress_to_addresses)
        }
    }
}
