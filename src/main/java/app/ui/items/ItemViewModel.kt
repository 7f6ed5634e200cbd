/*
 * Gives the item screens' view models their shared state on top of CheckoutListener. The loaders
 * fill categories and settings. storeStatus copies the status from CheckoutManager only while
 * checkout settings exist, and badge exposes that same LiveData read-only. cartCount takes the sum
 * of the cart's item quantities once, when the view model is built, so it does not follow later
 * cart changes.
 */
package app.ui.items

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.CheckoutManager
import app.checkout.StoreStatus
import app.data.repository.AddressCache
import app.pricing.PriceCalculator
import base.CheckoutListener
import com.braronia.app.core.models.Category
import state.UiState

/**
 * The base of the item screens' view models: the menu's categories and the load state of the
 * current category's items (a UiState whose data is the item list), both set by the loaders.
 */
abstract class ItemViewModel(application: Application, @JvmField val repository: AddressCache) :
    CheckoutListener(application) {
    /**
     * Written by loadCategories and read by loadItemGroups to fetch each category's items.
     */
    @JvmField
    val categories = MutableLiveData<List<Category>?>()

    @JvmField
    val settings = MutableLiveData<UiState<List<*>>?>()

    /** The store status, as the checkout settings give it; the main screen's menu follows it. */
    val storeStatus = MutableLiveData<StoreStatus?>()

    /** The same status, for observers that only react to changes (MainActivity's menu). */
    val badge: LiveData<StoreStatus?> get() = storeStatus

    /** The number of items in the cart when the screen opened. */
    val cartCount = MutableLiveData(PriceCalculator.holder.getInstance(application).items.sumOf { it.quantity })

    /** Reads the store status again (nothing before the settings are loaded). */
    fun refreshStoreStatus() {
        val manager = CheckoutManager.getInstance(getApplication())
        // Without settings storeStatus keeps its previous value, which is null until a first
        // successful read.
        if (manager.hasSettings()) storeStatus.value = manager.getStoreStatus()
    }
}
