package base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.checkout.CheckoutStatus
import app.checkout.PriceListener

/**
 * The base of the app's view models. CheckoutManager and PriceCalculator tell every registered
 * view model about changes through these callbacks; each one is a no-op until a view model
 * overrides it.
 */
abstract class CheckoutListener(application: Application) : AndroidViewModel(application), PriceListener {
    @JvmField
    val appContext: Context = application

    override fun onCartItemsChanged(cartItems: ArrayList<*>) {}

    override fun onPriceChanged(status: CheckoutStatus) {}
}
