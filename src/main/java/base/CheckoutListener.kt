/*
 * Gives every view model one base for checkout and price updates. It is an AndroidViewModel that
 * also implements PriceListener, and every callback has an empty body, so a subclass overrides
 * only the ones it reacts to. The two override methods satisfy PriceListener, while the open ones
 * belong to this type itself. No state is kept besides the application context.
 */
package base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.api.OrderType
import app.checkout.CheckoutStatus
import app.checkout.PriceListener
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.User
import payment.PaymentMethod
import result.PointsResult

/**
 * The base of the app's view models. CheckoutManager and PriceCalculator tell every registered
 * view model about changes through these callbacks; each one is a no-op until a view model
 * overrides it.
 */
abstract class CheckoutListener(application: Application) : AndroidViewModel(application), PriceListener {
    /**
     * The Application passed in, typed as a Context, so a subclass can reach resources and
     * services without holding an activity.
     */
    @JvmField
    val appContext: Context = application

    override fun onCartItemsChanged(cartItems: ArrayList<*>) {}

    override fun onPriceChanged(status: CheckoutStatus) {}

    // CheckoutManager's callbacks.

    open fun onScheduleSlotChanged() {}

    open fun onTipChanged() {}

    open fun onCartCleared() {}

    open fun onPointsChanged(result: PointsResult) {}

    open fun onCouponResult(result: PointsResult) {}

    open fun onOrderTypesChanged(orderTypes: ArrayList<OrderType>?) {}

    /** (is delivery, the delivery address). */
    open fun onDeliveryChanged(delivery: Pair<Boolean, Address?>) {}

    /** The scheduled day and time (null when none) and the order button's label. */
    open fun onOpeningTimesChanged(day: String?, time: String?, statusMessage: String) {}

    open fun onPaymentMethodsChanged(methods: ArrayList<PaymentMethod>) {}

    open fun onPaymentMethodSelected(method: PaymentMethod?) {}

    open fun onUserChanged(user: User?) {}
}
