/*
 * Holds no logic: its lateinit fields stay unset until the factory assigns them, and reading one
 * before that throws UninitializedPropertyAccessException.
 */
package app.data.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.CheckoutManager
import base.CheckoutListener
import com.braronia.app.core.models.Address

/**
 * The address and saved-locations screens' view model. AddressViewModelFactory (key 2) sets the
 * fields: the stored addresses filtered by [query], and the address selected.
 */
class AddressEditViewModel(application: Application) : CheckoutListener(application) {
    lateinit var addressCache: AddressCache
    lateinit var checkoutManager: CheckoutManager
    lateinit var mutableSelectedAddress: MutableLiveData<Address>
    lateinit var selectedAddress: LiveData<Address>

    /** The search text the addresses are filtered by. */
    val query = MutableLiveData<String>()
    /**
     * Typed LiveData<Any?> so a mapped LiveData of any element type fits; readers must cast its
     * value.
     */
    lateinit var filteredAddresses: LiveData<Any?>

    /** The filtered addresses' row labels. */
    lateinit var addressItems: LiveData<Any?>
}
