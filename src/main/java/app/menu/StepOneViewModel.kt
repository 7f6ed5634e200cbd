/*
 * Backs checkout step one with one LiveData per piece of screen state, fed by CheckoutManager. The
 * model registers itself as a checkout listener when it is built and unregisters in onCleared, so
 * checkout callbacks such as order types and delivery post into its fields. loadData and
 * refreshState both go through refreshOrderState in viewModelScope. The methods that set .value
 * directly must run on the main thread.
 */
package app.menu

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.OrderType
import app.checkout.CheckoutManager
import app.data.repository.AppRepository
import base.CheckoutListener
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.Address
import kotlinx.coroutines.launch
import outcome.ValidationMaxAmountError
import outcome.ValidationRangeError
import outcome.ValidationUnavailable

/** Checkout step one: the order type, the address and the order's summary (factory kind 13). */
class StepOneViewModel(application: Application, @JvmField val repository: AppRepository) :
    CheckoutListener(application) {
    /** Whether the address row shows (delivery), and the address. */
    val addressState = MutableLiveData<Pair<Boolean, Address?>>()
    val paymentState = MutableLiveData<Any?>()
    val pickupState = MutableLiveData<Boolean>()
    val couponState = MutableLiveData<Boolean>()
    val taxState = MutableLiveData<Any?>()
    val tipState = MutableLiveData<Any?>()
    val itemsState = MutableLiveData<Any?>()
    val totalsState = MutableLiveData<Any?>()
    val notesState = MutableLiveData<Any?>()
    val discountState = MutableLiveData<Any?>()

    /** True opens the next step. */
    val stepState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val retryState = MutableLiveData<Any?>()

    /** The step change asked by setOrderState, for the activity. */
    val confirmState = MutableLiveData<OrderStateChange>()
    val scheduleState = MutableLiveData<Any?>()
    val slotState = MutableLiveData<Any?>()
    val ratesState = MutableLiveData<List<OrderTypeRate>>()
    val feesState = MutableLiveData<Boolean>()
    val summaryState = MutableLiveData<Any?>()

    /** The chosen order type's name, shown in the status texts. */
    @JvmField
    val statusLabel = MutableLiveData<String?>()

    @JvmField
    val orderType = MutableLiveData<OrderType?>()

    val settings = StepOneSettings()

    /**
     * The shared checkout for this application; this model reads it and is one of its listeners.
     */
    private val checkoutManager = CheckoutManager.getInstance(application)

    init {
        // Paired with removeListener in onCleared, so a cleared model stops receiving checkout
        // callbacks.
        checkoutManager.addListener(this)
    }

    /**
     * The order type last posted or set; null before any type is chosen or after
     * clearActiveSummary.
     */
    fun getOrderType(): OrderType? = orderType.value

    /** The menu choice to show (its two parts as the screen pairs them); an error while either is missing. */
    fun loadMenu(selection: Pair<*, *>?): Resource<Pair<*, *>> =
        if (selection?.first != null && selection.second != null) Resource.success(selection) else Resource.error("No menu selected")

    /**
     * The store's order types: the selected one becomes the choice, then one rate row each. The
     * choice is posted first, so the rows' observer finds it among them and keeps it.
     */
    override fun onOrderTypesChanged(orderTypes: ArrayList<OrderType>?) {
        // When no type is marked selected, the current choice is left as it was.
        orderTypes?.firstOrNull { it.selected }?.let { orderType.postValue(it) }
        // Rates start with a null fee for every type; a null list of types posts null.
        ratesState.postValue(orderTypes?.map { OrderTypeRate(it, null) })
    }

    /** The delivery fee the checkout charges now, in cents (step one's fee row). */
    fun deliveryFee(): Long = checkoutManager.getDeliveryFee()

    /**
     * The pair is posted as is: whether the address row shows, and the address.
     */
    override fun onDeliveryChanged(delivery: Pair<Boolean, Address?>) {
        addressState.postValue(delivery)
    }

    override fun onCleared() {
        // Unregisters before the base class clears, so no checkout callback reaches a cleared
        // model.
        checkoutManager.removeListener(this)
        super.onCleared()
    }

    /** Drops the chosen order type (the checkout's too) and its summary, then calls back. */
    fun clearActiveSummary(onCleared: () -> Unit) {
        // Both this model's choice and the checkout's are cleared, so the state that refreshState
        // rebuilds shows no type.
        orderType.value = null
        checkoutManager.selectedOrderType = null
        summaryState.value = null
        // The recompute runs in a coroutine, so onCleared below is called before the new state is
        // posted.
        refreshState()
        onCleared()
    }

    fun setOrderState(orderState: Int, isFinishActivity: Boolean, isGoingBack: Boolean, data: Any?) {
        // Set synchronously, so it must be called on the main thread; OrderStateChange carries the
        // arguments unchanged.
        confirmState.value = OrderStateChange(orderState, isFinishActivity, isGoingBack, data)
    }

    /**
     * Makes [type] the order's (CheckoutManager.setOrderType); false when it is refused, its reason
     * then on errorState.
     */
    fun selectOrderType(type: OrderType): Boolean {
        // The three validation outcomes yield their messages; any other outcome counts as
        // accepted.
        val message = when (val outcome = checkoutManager.setOrderType(type, false)) {
            is ValidationUnavailable -> outcome.message
            is ValidationRangeError -> outcome.message
            is ValidationMaxAmountError -> outcome.message
            else -> null
        }
        // The error is posted only on refusal, so an accepted type leaves the previous error in
        // place.
        if (message != null) errorState.value = message
        return message == null
    }

    /** Recomputes the state from the checkout's settings and order types, showing progress meanwhile. */
    fun loadData() {
        // Set synchronously, so progress shows before any recompute runs; main thread only.
        loadingState.value = true
        // Without checkout settings, the instructions and order types are left as they were and
        // only the state is recomputed.
        if (checkoutManager.hasSettings()) {
            settings.specialInstructions = checkoutManager.checkoutSettings.specialInstructions
            checkoutManager.refreshOrderTypes()
        }
        // The loading flag is cleared only after refreshOrderState has posted every field.
        viewModelScope.launch {
            refreshOrderState(this@StepOneViewModel)
            loadingState.postValue(false)
        }
    }

    fun refreshState() {
        // Same recompute as loadData without touching the loading flag.
        viewModelScope.launch { refreshOrderState(this@StepOneViewModel) }
    }
}
