/*
 * Bridges the checkout summary and the CheckoutManager, which it registers with at creation. tips
 * holds the presets, and tipOptions turns them into (percent, amount) pairs through
 * CallbackDispatcher. Each built list is stored in options, and the chosen index is applied as the
 * order's tip. selectTip and pickTip track which index is chosen, and a customer's pick overrides
 * the default that each rebuild selects. applyCoupon checks a code with the backend and stores it
 * only if the checkout accepts it. Every listener callback that may move an amount posts to
 * totals.
 */
package app.review

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api.CouponCheckBody
import app.api.ErrorParser
import app.api.OrderType
import app.api.Tips
import app.checkout.CheckoutManager
import app.checkout.CheckoutStatus
import app.checkout.handlers.CallbackDispatcher
import app.data.repository.AppRepository
import base.CheckoutListener
import com.braronia.app.core.models.Address
import kotlinx.coroutines.launch
import payment.PaymentMethod
import result.Failure
import result.PointsResult
import result.PointsSuccess
import java.io.IOException

/**
 * The checkout summary's view model (AppViewModelFactory kind 15): the tips offered and the chosen
 * one (kept on the checkout as its tip), the coupon, and a signal whenever the totals may change.
 */
class ReviewViewModel(application: Application, @JvmField val repository: AppRepository) : CheckoutListener(application) {
    @JvmField
    val checkoutManager: CheckoutManager = CheckoutManager.getInstance(application)

    @JvmField
    val context: Context = application

    /** The index of the chosen tip option, in the order the options are offered. */
    val selectedTip = MutableLiveData<Int>()

    /** The tip presets the checkout offers now (CheckoutManager.getTipOptions); null for none. */
    val tips = MutableLiveData<Tips?>()

    /** The tip options, (percent, amount) pairs in a PointsSuccess, built from [tips] by CallbackDispatcher kind 5. */
    val tipOptions: LiveData<Any?> = tips.switchMap {
        // The dispatcher returns LiveData without a type parameter; the cast only names its type.
        @Suppress("UNCHECKED_CAST")
        CallbackDispatcher(this, 5).invoke(it) as LiveData<Any?>
    }.map { keepOptions(it) }

    /** Posted whenever an amount of the order may have changed. */
    val totals = MutableLiveData<Unit>()

    /** The last coupon check's refusal; null once a coupon applies. */
    val couponMessage = MutableLiveData<String?>()

    /**
     * The last built option list; applyTip reads it by index.
     */
    private var options: List<*>? = null
    /**
     * The index currently in effect, whether picked or defaulted.
     */
    private var chosenTip: Int? = null
    /**
     * Set only by pickTip; once set, it wins over every later default.
     */
    private var pickedTip: Int? = null
    /**
     * Makes sure the first refresh posts even when the offered tips equal the initial null.
     */
    private var tipsShown = false

    init {
        checkoutManager.addListener(this)
        // The first offer happens at creation, provided the manager already has settings.
        refreshTips(false)
    }

    /**
     * Marks the tip option at [index] as chosen and makes its amount the order's tip. The offered
     * options select their default through here each time they are built; a tip the customer
     * picked ([pickTip]) stays chosen instead.
     */
    fun selectTip(index: Int) {
        // For example, after pickTip(2), a rebuild calling selectTip(0) still keeps 2.
        val kept = pickedTip ?: index
        selectedTip.postValue(kept)
        chosenTip = kept
        // If the options are not built yet, nothing happens now; keepOptions applies the tip once
        // they arrive.
        applyTip()
    }

    /** The customer's tap on the tip option at [index]. */
    fun pickTip(index: Int) {
        pickedTip = index
        selectTip(index)
    }

    /** Checks [code] with the shop (check-discount); a coupon that the checkout accepts is kept on it. */
    fun applyCoupon(code: String) {
        // Registered users and guests call different discount endpoints with the same body.
        viewModelScope.launch {
            val body = CouponCheckBody(code, checkoutManager.checkoutSettings.locationId)
            val response = try {
                repository.execute(if (repository.loggedUser() != null) repository.api.checkDiscount(body) else repository.api.checkGuestDiscount(body))
            } catch (e: IOException) {
                // Only an IOException is caught here; its message becomes the refusal.
                couponMessage.value = e.message
                return@launch
            }
            val coupon = response.body()?.coupon
            // A success response with no coupon is treated as a refusal too, using the text
            // ErrorParser takes from the response.
            if (!response.isSuccessful || coupon == null) {
                couponMessage.value = ErrorParser.parse(response)
                return@launch
            }
            val result = checkoutManager.validateCoupon(coupon)
            // The coupon is stored only when validation returns PointsSuccess; the result is
            // announced either way.
            if (result is PointsSuccess) checkoutManager.coupon = coupon
            checkoutManager.notifyCouponResult(result)
        }
    }

    private fun keepOptions(result: Any?): Any? {
        // Any result other than PointsSuccess with a list clears options, so applyTip then does
        // nothing.
        options = (result as? PointsSuccess)?.data as? List<*>
        applyTip()
        return result
    }

    private fun applyTip() {
        // Nothing changes when no index is chosen, the index is out of range, or the entry is not
        // a Pair. The second element is the amount.
        val option = chosenTip?.let { options?.getOrNull(it) } as? Pair<*, *> ?: return
        checkoutManager.setTipAmount(option.second as Long)
    }

    /** Offers the tips again when they changed, or always when [force] (their amounts follow the subtotal). */
    private fun refreshTips(force: Boolean) {
        if (!checkoutManager.hasSettings()) return
        val offered = checkoutManager.getTipOptions()
        // Without force, posting the same presets again is skipped, which avoids rebuilding the
        // options and reapplying the tip.
        if (!force && tipsShown && offered == tips.value) return
        tipsShown = true
        tips.postValue(offered)
    }

    override fun onPaymentMethodSelected(method: PaymentMethod?) {
        refreshTips(false)
        totals.postValue(Unit)
    }

    override fun onCouponResult(result: PointsResult) {
        couponMessage.postValue((result as? Failure)?.message)
        // A coupon changes the subtotal that the tip amounts follow, so the options are rebuilt
        // even when the presets did not change.
        refreshTips(true)
        totals.postValue(Unit)
    }

    override fun onTipChanged() = totals.postValue(Unit)

    override fun onOrderTypesChanged(orderTypes: ArrayList<OrderType>?) = totals.postValue(Unit)

    override fun onDeliveryChanged(delivery: Pair<Boolean, Address?>) = totals.postValue(Unit)

    override fun onPriceChanged(status: CheckoutStatus) = totals.postValue(Unit)

    override fun onCleared() {
        // Undoes the addListener call in init.
        checkoutManager.removeListener(this)
        super.onCleared()
    }
}
