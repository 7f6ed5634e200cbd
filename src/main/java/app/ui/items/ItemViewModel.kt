package app.ui.items

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.repository.AddressCache
import base.CheckoutListener
import com.braronia.app.core.models.Category
import state.UiState

/**
 * The base of the item screens' view models: the menu's categories and the load state of the
 * current category's items (a UiState whose data is the item list), both set by the loaders.
 */
abstract class ItemViewModel(application: Application, @JvmField val repository: AddressCache) :
    CheckoutListener(application) {
    @JvmField
    val categories = MutableLiveData<List<Category>?>()

    @JvmField
    val settings = MutableLiveData<UiState<List<*>>?>()
}
