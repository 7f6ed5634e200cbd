/*
 * Holds one checkout session's state (user, address, order type, payment method, coupon, points,
 * tip and schedule slot) and derives prices and validation results from it, the shared cart
 * calculator and the checkout settings. Setters store a value and then push the change to the
 * registered CheckoutListener objects through the notify helpers, which log listener exceptions
 * instead of throwing them. Prices flow from the calculator subtotal through the coupon discount,
 * points, delivery fee, service fee and tax into calculateTotal and calculateGrandTotal.
 * setSettings must have completed before most methods run, because they read the lateinit
 * checkoutSettings. Several getters also write state back, including usedPoints, the selected
 * order type and payment method, and the service fee's calculatedValue.
 */
package app.checkout

import android.content.Context
import android.util.Patterns
import app.api.Coupon
import app.api.DeliveryFee
import app.api.OrderSettings
import app.api.OrderSummary
import app.api.OrderType
import app.api.ServicesFee
import app.api.SpecialInstructions
import app.api.Tips
import card.SavedCard
import app.pricing.PriceCalculator
import app.util.SingletonHolder
import com.braronia.app.R
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.core.models.User
import common.isPresent
import extensions.isNotEmpty
import extensions.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.CheckoutListener
import logging.AppLogger
import outcome.ValidationMaxAmountError
import outcome.ValidationOk
import outcome.ValidationOutcome
import outcome.ValidationRangeError
import outcome.ValidationUnavailable
import payment.PaymentMethod
import payment.PaymentTiming
import payment.PaymentType
import result.Failure
import result.PointsResult
import result.PointsSuccess
import result.PointsWarning
import tips.OrderBody
import utils.centsFactor
import utils.formatPrice
import utils.isAlphaOnly
import utils.isValidEmail
import utils.percentOf
import utils.toCents
import validation.PointsManager
import validation.ValidationResult
import validation.ValidationRules
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class CheckoutManager {

    // Dependencies
    lateinit var context: Context
    /**
     * Set by the companion factory and used only by setUserWithAddress to check delivery
     * addresses.
     */
    lateinit var addressValidator: ValidationRules
    lateinit var priceCalculator: PriceCalculator
    /**
     * Assigned only inside the coroutine that setSettings launches. Any method that reads it
     * before then throws UninitializedPropertyAccessException, and hasSettings lets callers check
     * for that first.
     */
    lateinit var checkoutSettings: CheckoutSettings

    /**
     * Listeners are notified in registration order. addListener skips nulls and duplicates.
     */
    var listeners = ArrayList<CheckoutListener>()

    companion object {
        // One manager per process, wired to the app context, the address checks and the cart.
        @JvmField
        val holder = SingletonHolder { context: Context ->
            CheckoutManager().apply {
                this.context = context
                addressValidator = ValidationRules(context)
                priceCalculator = PriceCalculator.holder.getInstance(context)
            }
        }

        fun getInstance(context: Context): CheckoutManager = holder.getInstance(context)
    }

    // State
    var selectedPaymentMethod: PaymentMethod? = null
    /**
     * Holds only a type that passed validateOrderType. isDelivery, isDineIn, tax, service fee,
     * coupons and payment options all depend on it, and null counts as neither delivery nor
     * dine-in.
     */
    var selectedOrderType: OrderType? = null

    @JvmField
    var user: User? = null
    @JvmField
    var address: Address? = null

    @JvmField
    var deliveryFee: DeliveryFee? = null
    var coupon: Coupon? = null
    @JvmField
    var cloverCard: SavedCard? = null

    var orderBody: OrderBody? = null
    /**
     * The requested points. applyPointsDiscount may lower them to what the subtotal can absorb,
     * and it writes the result back on every call.
     */
    var usedPoints: Int? = null
    @JvmField
    var orderSettings: OrderSettings? = null
    /**
     * Zone ID of the location, used when formatting schedule times. When it is null, the
     * formatters keep the device's default zone.
     */
    var timeZoneId: String? = null

    @JvmField
    var specialInstructions: String? = null
    /**
     * When true, getAvailableOrderTypes adds a default order type if the settings hold no dine-in
     * type.
     */
    var scheduledOrder: Boolean? = null
    var defaultOrderTypeName: String? = null
    @JvmField
    var scheduleSlot: OrderSummary? = null

    var sessionId: String? = null

    @JvmField
    var tipAmount: Long? = null

    // --- Selectors ---

    fun setUser(user: User?) {

        // The default cash method follows the current order type, so setting a user replaces any
        // chosen card with cash. Set the order type first, or the pickup variant is chosen.
        selectedPaymentMethod = if (isDelivery()) {
            PaymentMethod().apply {
                code = "cashDelivery"
                type = PaymentType.cash
                name = "Pay upon Delivery"
                method = PaymentTiming.upon_delivery
            }
        } else {
            PaymentMethod().apply {
                code = "cashPickup"
                type = PaymentType.cash
                method = PaymentTiming.at_location
                name = "Pay at Location"
            }
        }
        this.user = user
        AppLogger.debug("User ${user?.fullName}")
        // Listeners hear about the user before the payment list, which is rebuilt around the new
        // selection.
        notifyUserChanged()
        notifyPaymentMethods()
    }

    /**
     * selectFirst skips the availability and amount checks when the type is already marked
     * selected. A type that fails is not stored, and the previous selection is dropped as well.
     * The outcome is returned so the caller can show it.
     */
    fun setOrderType(orderType: OrderType?, selectFirst: Boolean): ValidationOutcome {
        val rule = validateOrderType(orderType, selectFirst)
        selectedOrderType = if (rule is ValidationOk) orderType else null

        // The flags are synced here, but refreshOrderTypes then recomputes the list and may change
        // the selection again, for example by auto-selecting the only type.
        this.getAvailableOrderTypes()?.forEach { type ->
            type.selected = type.id == selectedOrderType?.id
        }
        refreshOrderTypes()
        return rule
    }

    fun addListener(listener: CheckoutListener?) {
        listener?.let {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    fun removeListener(listener: CheckoutListener?) {
        listener?.let {
            if (listeners.contains(it)) listeners.remove(it)
        }
    }

    /**
     * Picks the cash variant that matches the current order type and leaves the user unchanged.
     */
    fun selectCashPayment() {
        selectedPaymentMethod = if (isDelivery()) {
            PaymentMethod().apply {
                code = "cashDelivery"
                type = PaymentType.cash
                name = "Pay upon Delivery"
                method = PaymentTiming.upon_delivery
            }
        } else {
            PaymentMethod().apply {
                code = "cashPickup"
                type = PaymentType.cash
                method = PaymentTiming.at_location
                name = "Pay at Location"
            }

        }

        notifyUserChanged()
        notifyPaymentMethods()
    }

    fun setCloverCard(card: SavedCard?) {
        this.cloverCard = card
        val cardId = card?.id
        // The card is carried in data. getPaymentMethods copies data onto the matching list entry,
        // so listeners receive the card with the method.
        selectedPaymentMethod = PaymentMethod().apply {
            this.code = "cloverForm"
            this.type = PaymentType.creditcard
            this.optional = true
            this.name = "Credit Card"
            this.data = card
        }

        context.let { ctx ->
            val prefs = ctx.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
            // The last used card is remembered per location
            val locId = prefs?.getString("current_location_id", null)

            // The key is a fixed prefix plus the stored location ID. With no stored location, the
            // string template yields the text null inside the key. A null card id removes the
            // entry.
            prefs?.edit()?.putString("last_used_card_id_$locId", cardId)?.apply()

        }
        notifyPaymentMethods()
    }

    /**
     * Stores the slot and turns its UTC delivery time into a day label and a time label in the
     * location zone. notifyOpeningTimes then writes both labels into openingStatus, where
     * getScheduleTimestamp reads them back.
     */
    fun setScheduleSlot(slot: OrderSummary?) {
        scheduleSlot = slot

        slot?.let { s ->
            var openingTimes: Pair<String, String>? = null
            s.deliveryTime?.let { dateStr ->
                try {
                    // If the string is empty or cannot be parsed, openingTimes stays null and no
                    // opening-time notification is sent. A parse error is only logged.
                    if (dateStr.length != 0) {
                        // Parse the ISO date string
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
                        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val dateObj = inputFormat.parse(dateStr)

                        dateObj?.let { date ->
                            val slot = Calendar.getInstance()
                            val slotDate = Calendar.getInstance()

                            timeZoneId?.let {
                                slot.timeZone = TimeZone.getTimeZone(it)
                            }

                            // Only the day-of-month fields are compared, both in the location
                            // zone. If they differ, the label uses the weekday, month and day
                            // pattern.
                            slotDate.time = date
                            timeZoneId?.let {
                                slotDate.timeZone = TimeZone.getTimeZone(it)
                            }
                            // Check if Today
                            val day = if (slotDate.get(Calendar.DAY_OF_MONTH) == slot.get(Calendar.DAY_OF_MONTH)) "Today"
                            else SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).apply {
                                timeZoneId?.let { timeZone = TimeZone.getTimeZone(it) }
                            }.format(date)

                            val time = SimpleDateFormat("hh:mma", Locale.getDefault())
                                .apply {
                                    timeZoneId?.let { timeZone = TimeZone.getTimeZone(it) }
                                }.format(date)

                            openingTimes = Pair(day, time)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.error(e, "failed to parse $dateStr")
                }
            }
            openingTimes?.let {
                notifyOpeningTimes(it.first, it.second)
            }
        }
        try {
            // Listeners get onScheduleSlotChanged only for a non-null slot, so clearing the slot
            // notifies nobody.
            if (scheduleSlot != null) {
                for (l in listeners) {
                    l.onScheduleSlotChanged()
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Does not validate anything. setUserWithAddress is the path that checks a delivery address.
     */
    fun setAddress(address: Address) {
        this.address = address
        notifyDeliveryChanged()
    }

    /**
     * Returns before anything is applied. All fields are assigned inside the launched coroutine,
     * followed by reset, which empties the cart and clears the session. Code that reads state
     * right after this call may still see the old values or an uninitialized checkoutSettings.
     */
    fun setSettings(
        scope: CoroutineScope,
        orderSettings: OrderSettings?,
        hasSchedule: Boolean?,
        timeZoneId: String?,
        defaultOrderTypeName: String?,
        checkoutSettings: CheckoutSettings
    ) {

        AppLogger.debug("SetSettings locationId ${checkoutSettings.locationId} menuId ${checkoutSettings.menuId}")

        scope.launch {
            this@CheckoutManager.orderSettings = orderSettings
            this@CheckoutManager.scheduledOrder = hasSchedule
            this@CheckoutManager.timeZoneId = timeZoneId
            this@CheckoutManager.defaultOrderTypeName = defaultOrderTypeName
            this@CheckoutManager.checkoutSettings = checkoutSettings
            reset()
        }
    }

    fun setTipAmount(value: Long) {
        tipAmount = value
        // An exception from one listener ends the loop, so the listeners after it miss this event.
        // The same holds for every notify loop in this class.
        try {
            for (listener in listeners) {
                listener.onTipChanged()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun setUsedPoints(points: Int) {
        usedPoints = points
        // applyPointsDiscount may cap usedPoints. The pair sent to listeners therefore carries the
        // adjusted points together with the discount they buy.
        val finalAmount = applyPointsDiscount()
        val result = PointsSuccess(Pair(usedPoints ?: 0, finalAmount))
        try {
            for (l in listeners) {
                l.onPointsChanged(result)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    // --- Getters / Logic ---

    suspend fun setUserWithAddress(user: User?, address: Address?): ValidationResult {
        // The checks run in order and the first failure returns its message. Names only need to be
        // non-empty here, unlike in validateUser.
        if (user == null) return ValidationResult(false, error = context.getString(R.string.user_missing))
        if (user.firstName.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.first_name_required_field))
        if (user.lastName.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.last_name_required_field))
        if (user.phone.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.phone_required_field))
        if (user.email.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.email_required_field))
        val email = user.email
        // Repeats the empty check so that email is smart-cast, then matches Android's
        // Patterns.EMAIL_ADDRESS.
        if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) return ValidationResult(false,
            error = context.getString(R.string.email_must_be_valid_email))

        // Pickup and dine-in skip address validation, and a null address is stored as given.
        if (!isDelivery()) {
            this.user = user
            this.address = address
            notifyDeliveryChanged()
            notifyUserChanged()
            return ValidationResult(true)
        }

        if (address == null) return ValidationResult(false, error = context.getString(R.string.address_missing))

        // The address check runs on the IO dispatcher. State is written only after the coroutine
        // resumes with a success result.
        val res = withContext(Dispatchers.IO) {
            addressValidator.validateAddress(address)
        }

        // Only success stores the user and address and notifies listeners. Failure and warning
        // return their message and leave state unchanged.
        return when (res) {
            is PointsSuccess -> {
                this.user = user
                this.address = address
                notifyDeliveryChanged()
                notifyUserChanged()
                ValidationResult(true)
            }

            is Failure -> ValidationResult(false, error = res.message)
            is PointsWarning -> ValidationResult(false, res.message)
        }
    }

    /**
     * Stricter than setUserWithAddress: names must be alphabetic and the phone must match
     * Patterns.PHONE. On success only the user is stored and announced, and the payment method
     * stays as it was.
     */
    fun validateUser(user: User?): ValidationResult {
        if (user == null) return ValidationResult(false, error = context.getString(R.string.user_missing))
        if (user.firstName.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.first_name_required_field))
        if (!user.firstName.isAlphaOnly()) return ValidationResult(false,
            error = context.getString(R.string.first_name_field_must_contain_only_alpha_characters))
        if (user.lastName.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.last_name_required_field))
        if (!user.lastName.isAlphaOnly()) return ValidationResult(false,
            error = context.getString(R.string.last_name_field_must_contain_only_alpha_characters))
        if (user.phone.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.phone_required_field))
        val phone = user.phone
        if (phone.isNullOrEmpty() || !Patterns.PHONE.matcher(phone).matches()) return ValidationResult(false,
            error = context.getString(R.string.phone_must_be_valid_phone_number))
        if (user.email.isNullOrEmpty()) return ValidationResult(false,
            error = context.getString(R.string.email_required_field))
        if (!user.email.isValidEmail()) return ValidationResult(false,
            error = context.getString(R.string.email_must_be_valid_email))

        this.user = user
        notifyUserChanged()
        return ValidationResult(true)
    }

    /**
     * A null type counts as valid, so checkout can go on without one. Otherwise availability is
     * checked first, then the cart subtotal is checked against the type's effective minimum and
     * maximum.
     */
    fun validateOrderType(orderType: OrderType?, ignoreTimeValidation: Boolean): ValidationOutcome {
        if (orderType == null) return ValidationOk(null)
        if (ignoreTimeValidation && orderType.selected) {
            return ValidationOk(null)
        }
        if (!orderType.isAvailable) {
            return ValidationUnavailable(orderType.availabilityMessage ?: " Not available yet")
        }

        val minAmount = minOrderAmountFor(orderType)
        val maxAmount = maxOrderAmountFor(orderType)
        return validateAmountRange(minAmount, maxAmount)
    }

    fun validatePayment(): ValidationResult {
        // The message for a missing method depends on whether the order offers any payment method
        // at all.
        val method = selectedPaymentMethod ?: return ValidationResult(false, error = if (getPaymentMethodsForOrder().isNotEmpty()) {
            context.getString(R.string.payment_method_required)
        } else context.getString(R.string.no_payment_method))

        // Cash fails only when SMS verification is on and phoneVerified is exactly false. A null
        // flag or a missing user passes.
        if (method.code in arrayOf("cashDelivery", "cashPickup")) {

            val phone = user?.phone
            AppLogger.debug("mUser phone checkout $phone verified ${user?.phoneVerified}")
            if (checkoutSettings.useSmsVerification == true && user?.phoneVerified == false) {
                return ValidationResult(false, error = context.getString(R.string.phone_not_verified))
            }
            return ValidationResult(true, null)
        }

        // The card method is valid only when the stored card has a non-empty token.
        if (selectedPaymentMethod?.code == "cloverForm") {
            val l: String? = cloverCard?.token
            if (l.isNullOrEmpty()) {
                return ValidationResult(false, error = context.getString(R.string.card_info_missing))
            }
            return ValidationResult(true, null)
        }

        if (selectedPaymentMethod?.code == "standardForm") {
            return ValidationResult(true, null)
        }

        // Any other method code fails without a message.
        return ValidationResult(false, null)
    }

    /**
     * A null argument removes whatever coupon is applied. A non-null argument removes the coupon
     * only when its id matches the current one.
     */
    fun removeCoupon(coupon: Coupon?) {
        if (coupon != null && coupon.id != this.coupon?.id) return
        this.coupon = null
        notifyCouponResult(PointsSuccess(null))
    }

    /**
     * Validates but does not apply, so the caller must store the coupon. The amount is compared
     * with the cart subtotal before any discount, so a coupon equal to the subtotal passes.
     */
    fun validateCoupon(coupon: Coupon?): PointsResult {
        if (!canUseCoupons()) return Failure(context.getString(R.string.coupons_not_allowed))
        if (coupon == null) return Failure(context.getString(R.string.coupon_missing))

        val amount = coupon.amount
        if (amount > priceCalculator.calculateSubtotal()) {
            val amountLabel = amount.formatPrice()
            return Failure(String.format(context.getString(R.string.coupon_value_must_be_lower_than_order_total), amountLabel))
        }

        return PointsSuccess(coupon)
    }

    /**
     * When scheduling is available, turns the stored day and time labels into a UTC timestamp;
     * otherwise returns the current instant in UTC. An empty string means a label was missing or
     * parsing failed.
     */
    fun getScheduleTimestamp(): String {
        if (isScheduleAvailable()) {
            checkoutSettings.openingStatus?.let { status ->
                val dayStr = status.scheduledDay ?: return ""
                val timeStr = status.scheduledTime ?: return ""
                val tz = timeZoneId

                // Resolve "Today"/"ASAP" to the current date and time
                val finalDay = if (dayStr.equals("Today", ignoreCase = true)) {
                    SimpleDateFormat(
                        "EEE, MMM dd",
                        Locale.getDefault()
                    ).apply {
                        tz?.let { timeZone = TimeZone.getTimeZone(it) }
                    }.format(Date())
                } else dayStr

                val finalTime = if (timeStr.equals("ASAP", ignoreCase = true)) {
                    SimpleDateFormat(
                        "hh:mma",
                        Locale.getDefault()
                    ).apply {
                        tz?.let { timeZone = TimeZone.getTimeZone(it) }
                    }.format(Date())
                } else timeStr

                // Combine to string and parse
                val combined = "$finalDay, $finalTime"
                try {
                    val fmt = SimpleDateFormat("EEE, MMM dd, hh:mma", Locale.getDefault())
                    val cal = Calendar.getInstance()
                    tz?.let {
                        val zone = TimeZone.getTimeZone(it)
                        fmt.timeZone = zone
                        cal.timeZone = zone
                    }

                    // The parsed value has no year, so the current year is used
                    val d = fmt.parse(combined)
                    if (d != null) cal.time = d
                    // Parsing text with no year leaves the formatter's default year, so the year
                    // is overwritten with the current year from a device-default calendar.
                    cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))

                    // Output UTC ISO
                    val utcFmt =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                    return utcFmt.format(cal.time) ?: ""

                } catch (e: Exception) {
                    AppLogger.warn(e, "Failed to format $dayStr $timeStr")
                }
            }
            return ""
        } else {
            try {
                val fmt =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
                fmt.timeZone = TimeZone.getTimeZone("UTC")
                return fmt.format(Date()) ?: ""
            } catch (e: Exception) {
                AppLogger.logException(e)
                return ""
            }
        }
    }

    // --- Calculations ---

    fun calculateTotal(): Long {
        // The total is the subtotal after the coupon, plus the delivery fee, service fee and tax,
        // minus the points discount, floored at zero. For example, 2000 + 300 + 100 + 180 - 500
        // gives 2080. Each call also refreshes usedPoints and the service fee's calculatedValue as
        // side effects.
        val tax = getTax()
        val subtotal = getSubtotal()
        val useAmount = applyPointsDiscount()
        val deliveryFee = getDeliveryFee()
        val serviceFee = computeServiceFee()?.calculatedValue ?: 0L
        AppLogger.debug("subtotalWithoutPts $subtotal usePointsValue $useAmount tax $tax ")
        AppLogger.debug("calculated total ${subtotal + tax - useAmount}")

        val total = subtotal + deliveryFee + serviceFee + tax - useAmount
        return if (total < 0L) 0L else total
    }

    fun calculateGrandTotal(): Long {
        // The tip is added after the zero floor. getTipAmount calls calculateTotal itself, so the
        // total is computed twice here.
        val total = calculateTotal()
        val tipValue = getTipAmount()
        AppLogger.debug("total $total tip $tipValue")
        return total + tipValue
    }

    fun getSubtotal(): Long {
        // Takes the coupon discount off the calculator subtotal and floors the result at zero, so
        // a 1500 coupon on a 1200 cart gives 0.
        val total = priceCalculator.calculateSubtotal() - getCouponDiscount()
        return if (total < 0L) 0L else total
    }

    fun getCouponDiscount(): Long {
        val coupon1 = coupon ?: return 0L

        // Coupon types other than amount and percentage give no discount.
        return if ("amount" == coupon1.type) {
            coupon1.value
        } else if ("percentage" == coupon1.type) {
            // The percentage is scaled by centsFactor before percentOf is applied to the
            // undiscounted cart subtotal.
            val factor = BigDecimal(coupon1.value).multiply(centsFactor).toLong()
            val value = factor.percentOf(priceCalculator.calculateSubtotal())
            // A positive maxDiscount caps the result, so 1200 computed with a 1000 cap gives 1000.
            // Zero or a negative cap means no cap.
            if (coupon1.maxDiscount > 0L) min(value, coupon1.maxDiscount) else value
        } else 0L
    }

    fun getTax(): Long {
        // Tax applies when no order type is selected.
        val taxIncluded = selectedOrderType?.isTaxable ?: true
        if (!taxIncluded) return 0L

        // The coupon and points discounts are summed and passed to the calculator's tax method
        // together with the service and delivery fees.
        val discounts = getCouponDiscount() + applyPointsDiscount()
        val serviceFee = computeServiceFee()?.calculatedValue ?: 0L
        val delivery = getDeliveryFee()
        return priceCalculator.calculateTax(discounts, serviceFee, delivery)
    }

    /**
     * Dine-in uses the schedule slot's fee, which is waived once the cart subtotal reaches
     * freeAfter, and other non-delivery types cost nothing. Delivery prefers the selected area
     * fee, then the default area fee when no fee object is set, then the fee object's flat value
     * or its percentage of the subtotal.
     */
    fun getDeliveryFee(): Long {
        val subtotal = priceCalculator.calculateSubtotal()
        if (isDineIn()) {

            val deliveryFee = scheduleSlot?.fee ?: 0L
            val deliveryMin = scheduleSlot?.freeAfter ?: 0L
            if (!deliveryMin.isNotNull() || subtotal < deliveryMin) {
                return deliveryFee
            }
            return 0L
        }
        if (!isDelivery()) return 0L
        val deliveryAreasSelectedFee = checkoutSettings.deliveryAreas?.selectedFee.toCents()
        if (deliveryAreasSelectedFee > 0L) {
            return deliveryAreasSelectedFee
        }
        if (deliveryFee == null) {
            val deliveryAreasFee = checkoutSettings.deliveryAreas?.defaultFee.toCents()
            if (deliveryAreasFee > 0L) return deliveryAreasFee
        }

        val fee = when {
            "value" == deliveryFee?.type -> {
                deliveryFee?.value.toCents()
            }

            "percent" == deliveryFee?.type -> {
                deliveryFee?.value.toCents()
                    .percentOf(subtotal)
            }

            else -> 0L
        }
        var finalValue = fee
        // With a positive area minimum, a cart below the minimum pays at most the shortfall, and a
        // cart at or above it pays nothing. Example: minimum 1500, subtotal 1200 and fee 500 give
        // min(500, 300) = 300; a subtotal of 1600 gives 0.
        val deliveryMin = checkoutSettings.deliveryAreas?.minimumOrder.toCents()
        if (deliveryMin > 0L) {
            if (subtotal < deliveryMin) {
                val requested = deliveryMin - subtotal
                if (fee > requested) {
                    finalValue = requested
                }
            } else {
                finalValue = 0L
            }
        }
        return finalValue
    }

    /**
     * Converts usedPoints into an amount of money against the discounted subtotal. When that
     * amount exceeds the subtotal, the points are recomputed to just cover it. usedPoints is
     * overwritten either way, so each call from calculateTotal or getTax can change it.
     */
    fun applyPointsDiscount(): Long {
        val total = getSubtotal()
        val pointsManager = PointsManager.getInstance(context)
        var finalAmount = pointsManager.amountForPoints(usedPoints ?: 0, total)
        val points: Int

        if (total >= finalAmount) {
            points = if (usedPoints.isNotNull()) usedPoints!! else 0
        } else {
            // newAmount works out to the subtotal itself, because finalAmount minus the overshoot
            // equals total.
            val overPtsValue = finalAmount - total
            val newAmount = finalAmount - overPtsValue
            AppLogger.debug("overPtsValue $overPtsValue")
            AppLogger.debug("newAmount $newAmount")
            val program = pointsManager.loyaltyProgram
            points = if (program == null || program.rewardAmount <= 0) {
                // with no reward amount configured no points are used
                0
            } else {
                // Example: rewardPoints 100 and rewardAmount 500 on a 1234 subtotal give 100 ×
                // 1234 / 500 = 246.8. Both operands have scale zero, so UP rounding yields 247.
                val rewardAmount = pointsManager.loyaltyProgram?.rewardAmount!!
                val pointAmount = pointsManager.loyaltyProgram?.rewardPoints ?: 0
                // Points needed to cover the remaining amount, rounded up
                pointAmount
                    .toBigDecimal()
                    .multiply(newAmount.toBigDecimal()).divide(
                        rewardAmount.toBigDecimal(),
                        RoundingMode.UP
                    ).toDouble().roundToInt()
            }

            // The rounded-up points are priced again, so the returned amount comes from
            // amountForPoints and can differ from the subtotal because of rounding.
            finalAmount = pointsManager.amountForPoints(points, total)
            AppLogger.debug("points $points finalAmount $finalAmount")
        }
        usedPoints = if (points.isNotNull()) points else null
        AppLogger.debug("usePoints $usedPoints finalAmount $finalAmount")

        return finalAmount
    }

    /**
     * The fee applies when no order type is chosen or the chosen type has a service fee. Flat
     * amounts go through toCents. Percentages multiply the subtotal by the amount, divide by
     * centsFactor at two decimals with HALF_UP, then round to a whole number.
     */
    fun computeServiceFee(): ServicesFee? {
        val type = selectedOrderType
        val calcService =
            if (type == null || type.hasServiceFee) {
                if ("amount" == checkoutSettings.servicesFee?.type) {
                    (checkoutSettings.servicesFee?.amount ?: 0.0).toCents()
                } else if ("percent" == checkoutSettings.servicesFee?.type) {
                    val percentage = checkoutSettings.servicesFee?.amount ?: 0.0
                    val subtotal = priceCalculator.calculateSubtotal()
                    val calcService =
                        BigDecimal(percentage * subtotal)
                            .divide(
                                centsFactor,
                                2,
                                RoundingMode.HALF_UP
                            )
                            .toDouble().roundToLong()
                    AppLogger.debug("calcService $calcService")
                    calcService
                } else 0L
            } else 0L

        // The result is written into the shared settings object and that same object is returned,
        // so later readers see the latest computation until clear resets it to zero.
        checkoutSettings.servicesFee?.calculatedValue = calcService
        return checkoutSettings.servicesFee
    }

    fun minOrderAmountFor(type: OrderType?): Long {
        // Takes the larger of the menu-wide and per-type minimums, so the stricter one wins. Both
        // default to zero.
        return max(orderSettings?.minOrderAmount ?: 0L,
            type?.minAmount.toCents())
    }

    fun maxOrderAmountFor(type: OrderType?): Long {
        // The smaller of the two where both are set, else the one that is. validateAmountRange
        // treats 0 as no upper limit.
        val menuMax = orderSettings?.maxOrderAmount ?: 0L
        val typeMax = type?.maxAmount.toCents()
        if (menuMax == 0L || typeMax == 0L) return max(menuMax, typeMax)
        return min(menuMax, typeMax)
    }

    fun getOpeningInfo(): Triple<String?, String?, String> {
        // Day and time labels are null until a slot or schedule has written them.
        return Triple(
            checkoutSettings.openingStatus?.scheduledDay,
            checkoutSettings.openingStatus?.scheduledTime,
            getOrderStatusMessage()
        )
    }

    fun getDeliveryLabel(): String {
        return if (selectedOrderType?.isDelivery == true) context.getString(R.string.delivery)
        else context.getString(R.string.pickup)
    }

    fun getStoreStatus(): StoreStatus {
        // Decision order: no opening status means closed, and a closed store shows either the
        // hidden menu or the configured closing text. An open store is OpenStatus when the status
        // is open. Otherwise, when scheduling is allowed, it is ScheduledOpenStatus if
        // scheduleOrders is on and ClosingStatus if not. Failing that, it shows the hidden menu or
        // a built closing message.
        val openingStatus = checkoutSettings.openingStatus
        return if (openingStatus == null) {
            ClosedStatus()
        } else if (checkoutSettings.storeOpen == true) {
            if (checkoutSettings.openingStatus?.status == "open") {
                OpenStatus()
            } else if (checkoutSettings.openingStatus?.allowsScheduling == true) {
                if (checkoutSettings.scheduleOrders == true) {
                    ScheduledOpenStatus(buildClosingMessage(true), null)
                } else {
                    ClosingStatus(buildClosingMessage(false), null)
                }
            } else {
                if (checkoutSettings.hideMenu == true) {
                    HiddenMenuStatus(checkoutSettings.closingMsg)
                } else ClosingStatus(buildClosingMessage(false), null)
            }
        } else {
            if (checkoutSettings.hideMenu == true) {
                HiddenMenuStatus(checkoutSettings.closingMsg)
            } else ClosingStatus(checkoutSettings.closingMsg, null)
        }
    }

    // Helpers
    fun buildClosingMessage(showTimes: Boolean): String {
        // Inside buildString, toString reads the builder's contents so far. The separating newline
        // is therefore added only when the next-opening block was written. With showTimes, the
        // availability note goes on a final line.
        return buildString {
            if (checkoutSettings.openingStatus?.nextOpeningTime.isNotEmpty()) {
                append(context.getString(R.string.next_opening_time))
                append("\n")
                append(checkoutSettings.openingStatus?.nextOpeningTime)
            }
            if (toString().isNotEmpty()) append("\n")
            append(context.getString(R.string.we_are_close_now))

            if (showTimes) {
                append("\n")
                append(context.getString(R.string.available_time_is_minute))
            }

        }
    }

    fun getPaymentMethodsForOrder(): ArrayList<PaymentMethod> = getPaymentMethods(selectedOrderType?.isDelivery)

    /**
     * Builds the offered list from the settings and order settings, where a missing order-settings
     * flag counts as allowed. It also brings selectedPaymentMethod in line with the list.
     */
    fun getPaymentMethods(isDelivery: Boolean?): ArrayList<PaymentMethod> {
        val list = ArrayList<PaymentMethod>()
        if ("on" == checkoutSettings.paymentMethods?.creditCard) {
            val requireCreditCard = orderSettings?.paymentOptions?.card
            if (orderSettings == null || requireCreditCard == null || requireCreditCard == true) {
                // A card needs the card switch on, order settings that allow cards, and a
                // non-empty payment key.
                if (checkoutSettings.cloverPakmsPaymentKey.isNotEmpty()) {
                    list.add(PaymentMethod().apply {
                        this.code = "cloverForm"
                        this.type = PaymentType.creditcard
                        this.optional = true
                        this.name = "Credit Card"
                    })
                }
            }
        }

        // For cash, a null isDelivery is treated as pickup.
        val cashEnabled = if (isDelivery == true) {
            "on" == checkoutSettings.paymentMethods?.cashDelivery
        } else "on" == checkoutSettings.paymentMethods?.cashPickup

        val showCash = if (cashEnabled) {
            val requireCash = orderSettings?.paymentOptions?.cash
            // Dine-in never offers cash.
            if (orderSettings == null || requireCash == null || requireCash == true) !isDineIn() else false
        } else false

        if (showCash && isDelivery == true) {
            list.add(PaymentMethod().apply {
                this.code = "cashDelivery"
                this.type = PaymentType.cash
                this.name = "Pay upon Delivery"
                this.method = PaymentTiming.upon_delivery
            })
        }

        if (showCash && (isDelivery == null || isDelivery == false)) {
            list.add(PaymentMethod().apply {
                this.code = "cashPickup"
                this.type = PaymentType.cash
                this.method = PaymentTiming.at_location
                this.name = "Pay at Location"
            })
        }

        // A selection the list no longer offers is dropped, such as cash after switching to
        // dine-in.
        if (selectedPaymentMethod != null && list.none { it.code == selectedPaymentMethod?.code }) {
            selectedPaymentMethod = null
        }

        list.forEach { p ->
            if (p.code == selectedPaymentMethod?.code) {
                // Optional methods are marked selected whenever they match; other methods only
                // when no phone verification is pending. The stored data, such as the card, is
                // copied onto the entry.
                p.selected = p.optional || !needsPhoneVerification(p)
                p.data = selectedPaymentMethod?.data
            }
        }

        // A single mandatory method is selected automatically. The card entry is optional, so it
        // is never chosen this way.
        if (list.size == 1 && !list[0].optional) {
            selectedPaymentMethod = list[0]
        }
        return list
    }

    fun refreshOrderTypes() {
        try {
            for (l in listeners) {
                l.onOrderTypesChanged(getAvailableOrderTypes())
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        // Order type changes also change the payment options and the delivery state, so both are
        // pushed again.
        notifyPaymentMethods()
        notifyDeliveryChanged()
    }

    /**
     * Takes the settings' types and may add a default type. It keeps those enabled in
     * orderSettings, drops duplicate ids, then fixes the selection.
     */
    fun getAvailableOrderTypes(): ArrayList<OrderType>? {
        var allOrderTypes = checkoutSettings.orderTypes
        if (scheduledOrder == true) {
            val dineIn = allOrderTypes?.find { it.isDineIn }
            if (dineIn == null && allOrderTypes != null) {
                // Appends to the settings list itself rather than to a copy, so the added type
                // stays there for later calls.
                allOrderTypes.add(OrderType(defaultOrderTypeName ?: "Online Order Delivery"))
            }
        }

        if (orderSettings?.orderTypes.isNotEmpty()) {
            allOrderTypes = allOrderTypes?.filter { type ->
                orderSettings?.orderTypes?.find { s ->
                    s.id == type.id
                } != null
            } as? ArrayList<OrderType>
        }

        val finalList = allOrderTypes?.distinctBy { it.id } as? ArrayList<OrderType>
        // A single remaining type is selected automatically.
        if (finalList != null && finalList.size == 1) {
            selectedOrderType = finalList[0]
        }

        // An invalid selection is cleared only when there are several types. With one type or none
        // the selection is kept, so a lone type stays chosen even when it fails validation.
        selectedOrderType =
            if (validateOrderType(selectedOrderType, false) is ValidationOk) selectedOrderType
            else {
                if (finalList != null && finalList.size > 1) null
                else selectedOrderType
            }

        finalList?.forEach { type ->
            type.selected = type.id == selectedOrderType?.id
        }

        // Returns a new list that holds the same OrderType objects, so their selected flags are
        // shared with the settings.
        return finalList?.let { ArrayList(it) }
    }

    fun getTipOptions(): Tips? {
        // Dine-in gets fixed percentage choices. Otherwise tips appear only when the settings
        // carry tips and the method is not cash, which includes having no method selected.
        val requireCardInfo = selectedPaymentMethod?.code !in arrayOf("cashPickup", "cashDelivery")
        AppLogger.debug("requireCardInfo $requireCardInfo")
        return when {
            isDineIn() -> Tips(arrayListOf(5.0, 10.0, 20.0, 30.0))
            requireCardInfo && checkoutSettings.tips.isPresent() -> checkoutSettings.tips
            else -> null
        }
    }

    fun isScheduleAvailable(): Boolean {
        // Requires scheduling to be on, a schedulable order type, and a non-empty list of times
        // for delivery or pickup to match the mode.
        if (checkoutSettings.scheduleOrders == true && selectedOrderType?.isSchedulable == true) {
            return if (isDelivery()) {
                checkoutSettings.openingStatus?.deliveryTimes?.isNotEmpty() == true
            } else {
                checkoutSettings.openingStatus?.pickupTimes?.isNotEmpty() == true
            }
        }
        return false
    }

    fun requiresSchedule(): Boolean =
        checkoutSettings.scheduleOrders == true &&
                checkoutSettings.scheduleOrdersRequired == true &&
                selectedOrderType?.isSchedulable == true

    fun getOrderStatusMessage(): String {
        // Dine-in and delivery show the order-now text. Other types depend on whether scheduling
        // is required.
        if (selectedOrderType?.isDineIn == true ||
            selectedOrderType?.isDelivery == true
        ) return context.getString(R.string.order_now)
        return if (requiresSchedule()) context.getString(R.string.order_for_later)
        else context.getString(R.string.place_order)
    }

    fun canUseCoupons(): Boolean {
        // User-specific discounts bypass both the coupon setting and the order-type check.
        if (user?.discounts.isNotEmpty()) return true
        return checkoutSettings.useCoupons == true &&
                (selectedOrderType == null || selectedOrderType?.allowsCoupons == true)
    }

    fun isPhoneVerified(): Boolean {
        val verified = user?.phoneVerified ?: false
        AppLogger.debug("isPhoneVerified ${user?.phone} $verified")

        return verified
    }

    fun needsPhoneVerification(it: PaymentMethod?): Boolean {
        // True only when SMS verification is on, the phone is unverified, and the method is null
        // or mandatory.
        return if (checkoutSettings.useSmsVerification == true && !isPhoneVerified()) {
            if (it == null || !it.optional) true else false
        } else false
    }

    /** Whether setSettings has delivered the checkout settings yet. */
    fun hasSettings(): Boolean = this::checkoutSettings.isInitialized

    fun isDelivery(): Boolean = selectedOrderType?.isDelivery ?: false
    fun isDineIn(): Boolean = selectedOrderType?.isDineIn ?: false

    fun getTipAmount(): Long = if (getTipOptions().isPresent() && calculateTotal() > 0L) tipAmount ?: 0L else 0L

    suspend fun hasEnoughPoints(total: Int): Boolean {
        // Compares the points available for this total with the redeemable threshold from
        // PointsManager. Both fetches run on the IO dispatcher.
        val availablePoints = fetchPoints(total)
        return availablePoints >= fetchRedeemablePoints()
    }

    // --- Internal Notification Helpers ---

    fun notifyCartUpdated() {

        try {
            for (l in listeners) {
                // Before each onCartCleared, getSpecialInstructions copies the local instructions
                // into the settings when the settings text is empty.
                getSpecialInstructions()
                l.onCartCleared()
            }

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun notifyDeliveryChanged() {
        // Listeners get the delivery flag together with the current address, which may be null.
        val delivery = Pair(isDelivery(), address)
        try {
            for (l in listeners) l.onDeliveryChanged(delivery)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun notifyOpeningTimes(timeStamp: String?, scheduleTimes: String?) {
        // The labels are written into openingStatus before listeners are notified, so
        // getOpeningInfo and getScheduleTimestamp see them. Null labels clear them.
        checkoutSettings.openingStatus?.scheduledDay = timeStamp
        checkoutSettings.openingStatus?.scheduledTime = scheduleTimes
        try {
            for (l in listeners) l.onOpeningTimesChanged(timeStamp, scheduleTimes, getOrderStatusMessage())
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun notifyPaymentMethods() {
        // getPaymentMethods can change the selection, so it runs before listeners receive the
        // selected method.
        val methods = getPaymentMethods(selectedOrderType?.isDelivery)
        try {
            for (l in listeners) {
                l.onPaymentMethodsChanged(methods)
                l.onPaymentMethodSelected(selectedPaymentMethod)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun notifyUserChanged() {
        try {
            for (l in listeners) l.onUserChanged(user)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun notifyCouponResult(res: PointsResult) {
        try {
            for (l in listeners) l.onCouponResult(res)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    suspend fun reset(): Unit {
        // Empties the cart and persists the empty list, clears the customer and session fields,
        // notifies cart listeners, then calls clear to reset the selection state. setSettings runs
        // this after applying new settings.
        priceCalculator.items.clear()
        priceCalculator.saveItems(priceCalculator.items)

        user = null
        address = null
        scheduleSlot = null
        sessionId = null
        tipAmount = null
        // Both the settings copy and the local instructions are cleared, so getSpecialInstructions
        // has nothing to copy back.
        checkoutSettings.specialInstructions?.text = null
        specialInstructions = null

        notifyCartUpdated()
        clear()
    }

    fun clear() {

        // notifyPaymentMethods runs while the old order type is still selected, so listeners
        // receive that type's list with no method chosen. The type, coupon and fees are cleared
        // afterwards without another notification.
        notifyOpeningTimes(null, null)
        cloverCard = null
        selectedPaymentMethod = null
        notifyPaymentMethods()

        checkoutSettings.servicesFee?.calculatedValue = 0L
        checkoutSettings.deliveryAreas?.selectedFee = null
        deliveryFee = null
        orderBody = null
        coupon = null
        selectedOrderType = null
        tipAmount = null

    }

    // Simple Amount Validation
    fun validateAmountRange(minAmount: Long?, maxAmount: Long?): ValidationOutcome {
        // Both limits must be non-null. The callers pass values from minOrderAmountFor and
        // maxOrderAmountFor, and the range is checked against the cart subtotal before discounts.
        val total = priceCalculator.calculateSubtotal()
        AppLogger.debug("minAmount $minAmount maxAmount $maxAmount")

        if (minAmount!! > total) {
            val minLabel = minAmount.formatPrice()
            return ValidationRangeError(String.format(context.getString(R.string.min_order_amount_must_be_lower), minLabel))
        }

        // A maximum of zero or below means no limit; otherwise the check fails only when the total
        // exceeds the maximum. A maximum of 5000 fails with a total of 6000 and passes with a
        // total of 5000.
        if (maxAmount!! in 1 until total) {
            val maxLabel = maxAmount.formatPrice()
            return ValidationMaxAmountError(String.format(context.getString(R.string.max_amount_must_be_higher_than_your_total), maxLabel))
        }

        return ValidationOk(null)
    }

    suspend fun fetchPoints(total: Int): Int {
        // Sends the discounted subtotal and the given total to PointsManager on the IO dispatcher.
        val subtotal = getSubtotal()
        return withContext(Dispatchers.IO) {
            PointsManager.getInstance(context).fetchAvailablePoints(subtotal, total)
        }
    }

    suspend fun fetchRedeemablePoints(): Int =
        withContext(Dispatchers.IO) { PointsManager.getInstance(context).fetchRedeemablePoints() }

    fun getSpecialInstructions(): SpecialInstructions? {

        // Falls back to the locally held instructions only when the settings text is empty, then
        // returns the settings object, which may be null.
        if (checkoutSettings.specialInstructions?.text.isNullOrEmpty()) {
            checkoutSettings.specialInstructions?.text = specialInstructions
        }
        return checkoutSettings.specialInstructions
    }
}
