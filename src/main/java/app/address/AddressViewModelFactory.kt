/*
 * Builds one view model per factory instance, with the kind chosen by an integer key fixed when
 * the factory is constructed. With keys 0 to 11, create(Class) checks the requested class against
 * one model type and builds it from the Application, sometimes with a new repository as well. The
 * vararg constructor sets key 12 instead, so the extras-aware create looks up an initializer by
 * class. The application is only set by the keyed constructor, and arg only by the vararg one, so
 * each instance works through just one of the two create paths. Key 2 also builds the LiveData
 * chain for the address edit model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.address

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.cart.CartViewModel
import app.checkout.CheckoutViewModel
import app.checkout.CheckoutManager
import app.factory.ValueMapper
import app.data.repository.AddressCache
import app.data.repository.AddressEditMapper
import app.data.repository.AddressEditViewModel
import app.data.repository.AppRepository
import app.data.repository.BillingRepository
import app.data.repository.SiteRepository
import app.checkout.handlers.HomeViewModel
import app.livedata.CombinedLiveData
import app.notifications.ui.NotificationViewModel
import app.order.OrderViewModel
import app.payment.PaymentViewModel
import app.checkout.handlers.ProfileViewModel
import app.search.SearchViewModel
import app.checkout.handlers.SettingsViewModel
import androidx.lifecycle.Transformations
import app.wishlist.WishlistViewModel

class AddressViewModelFactory : ViewModelProvider.Factory {
    /**
     * Initializers searched by class in the extras-aware create; null for an instance built with
     * an Application and key.
     */
    private val arg : kotlin.Array<out ViewModelInitializer<*>>?
    private val application: Application?
    private val key : Int


    /**
     * The key is expected in 0..11; any other value makes create(Class) throw
     * UnsupportedOperationException.
     */
    constructor(application: Application, key: Int) {
        this.application = application
        this.arg = null
        this.key = key
    }
    /**
     * Key 12 lies outside 0..11, so create(Class, CreationExtras) searches arg; application stays
     * null, and create(Class) on this instance falls to the else branch and throws.
     */
    constructor(vararg arg: ViewModelInitializer<*>) {
        this.arg = arg
        this.application = null
        this.key = 12
    }

    /**
     * Each keyed branch accepts a modelClass only if the built type is assignable to it, meaning
     * the type itself or a supertype; any other request throws IllegalArgumentException. The
     * application!! calls rely on the keyed constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when(key) {

            0 -> {
                if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
                    return AddressViewModel(application!!, SiteRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            1 -> {
                if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                    return ProfileViewModel(application!!) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            2 -> {
                if (modelClass.isAssignableFrom(AddressEditViewModel::class.java)) {
                    // The edit model gets its fields after construction, in order: cache and
                    // checkout manager first, then one new MutableLiveData that both
                    // mutableSelectedAddress and selectedAddress refer to.
                    val addressCache = AddressCache(application!!)
                    val viewModel = AddressEditViewModel(application)
                    viewModel.addressCache = addressCache
                    val checkoutManager = CheckoutManager.getInstance(application)
                    viewModel.checkoutManager = checkoutManager
                    viewModel.mutableSelectedAddress = MutableLiveData()
                    viewModel.selectedAddress = viewModel.mutableSelectedAddress
                    val cachedAddresses = addressCache.observeAddresses()
                    // The view model is registered as a listener on the CheckoutManager instance
                    // returned by getInstance, so that manager keeps a reference to it.
                    checkoutManager.addListener(viewModel)
                    // Cached addresses go through AddressEditMapper mode 0, are combined with
                    // viewModel.query, and then go through mode 1. addressItems is a further map
                    // of that result by ValueMapper(25). Transformations.map only computes while
                    // its result has an active observer.
                    val mappedAddresses = Transformations.map(cachedAddresses, AddressEditMapper(viewModel, 0))
                    val filteredAddresses = Transformations.map(
                        CombinedLiveData(mappedAddresses, viewModel.query), AddressEditMapper(viewModel, 1))
                    viewModel.filteredAddresses = filteredAddresses
                    viewModel.addressItems = Transformations.map(filteredAddresses, ValueMapper(25))
                    return viewModel as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            3 -> {
                if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
                    return CartViewModel(application!!, AppRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            4 -> {
                if (modelClass.isAssignableFrom(OrderViewModel::class.java)) {
                    return OrderViewModel(application!!) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            5 -> {
                if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                    return SearchViewModel(application!!) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            6 -> {
                if (modelClass.isAssignableFrom(CheckoutViewModel::class.java)) {
                    return CheckoutViewModel(application!!, SiteRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            7 -> {
                if (modelClass.isAssignableFrom(WishlistViewModel::class.java)) {
                    return WishlistViewModel(application!!, SiteRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            8 -> {
                if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                    return NotificationViewModel(application!!, SiteRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            9 -> {
                if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                    return SettingsViewModel(application!!, AppRepository(application)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            10 -> {
                if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                    // A new SavedStateHandle is passed, so the payment model starts with empty
                    // saved state rather than state taken from extras.
                    return PaymentViewModel(application!!, BillingRepository(application), SavedStateHandle()) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            11 -> {
                if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                    return HomeViewModel(application!!) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            else -> {
                // Reached for key 12, the value set by the vararg constructor, and for any other
                // key outside 0..11.
                throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            }
        }
    }

    /**
     * Keys 0..11 ignore extras and delegate to create(Class); every other key uses the initializer
     * list.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when(key){

            in 0..11 -> create(modelClass)

            else -> {
                // find returns the first initializer whose clazz equals the requested Kotlin class
                // exactly. A supertype request does not match here, unlike the keyed branches, and
                // when two initializers share a class the earlier one wins.
                val applyingArgs = arg!!.copyOf()
                @Suppress("UNCHECKED_CAST")
                val viewModel = applyingArgs.find {
                    it.clazz == modelClass.kotlin
                }?.let {
                    (it.initializer as (CreationExtras) -> T)(extras)
                }

                // If no initializer matches, the method throws IllegalArgumentException naming the
                // requested class.
                viewModel ?: throw IllegalArgumentException("No initializer set for given " +
                        "class ${modelClass.canonicalName}")
            }
        }
    }
}
