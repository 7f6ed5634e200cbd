/*
 * Builds a bare CheckoutManager by hand for each case and calls its pricing, limit, time and
 * status methods directly. Each manager gets the application context, a ValidationRules, the
 * shared PriceCalculator holding one cart line, and settings parsed by Gson from JSON. No activity
 * runs.
 */
package app.checkout

import android.app.Application
import api.CartLine
import app.api.Coupon
import app.api.DeliveryFee
import app.api.OrderSettings
import app.api.OrderType
import app.pricing.PriceCalculator
import com.braronia.app.core.models.CheckoutSettings
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import outcome.ValidationMaxAmountError
import outcome.ValidationOk
import outcome.ValidationRangeError
import validation.ValidationRules

/** CheckoutManager's amounts and limits, and the store's status, from checkout settings as the shop sends them. */
@RunWith(RobolectricTestRunner::class)
class CheckoutManagerRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** A manager over a cart of [cents] at [taxRate] percent, with the settings [json]. */
    private fun manager(cents: Long, json: String, taxRate: Double = 0.0) = CheckoutManager().apply {
        // The cart goes into the process-wide PriceCalculator, so each call replaces the items
        // that any other manager in the process sees too.
        context = app
        addressValidator = ValidationRules(app)
        priceCalculator = PriceCalculator.holder.getInstance(app).apply { saveItems(listOf(CartLine("item-a", "A", 1, cents, taxRate))) }
        checkoutSettings = Gson().fromJson(json, CheckoutSettings::class.java)
    }

    @Test
    fun couponCapDeliveryAndServiceFeesTipAndTax() {
        val m = manager(2000, """{"orderTypes": [{"id": "d", "name": "Delivery", "isDelivery": true}],
            "deliveryAreas": {"minimumOrder": 25}, "servicesFee": {"type": "percent", "amount": 10.0},
            "tips": {"acceptTips": true, "suggestedTips": [15]}, "cloverPakmsPaymentKey": "k",
            "paymentMethods": {"creditCard": "on", "cashDelivery": "on"}}""", taxRate = 10.0)
        // A percentage coupon of 10 on 2000 cents is worth 200. A maximum of 150 caps it, and a
        // maximum of 0 means no cap.
        m.coupon = Coupon("c", 0, "percentage", 10, 150)
        assertEquals(150L, m.getCouponDiscount())
        m.coupon = Coupon("c", 0, "percentage", 10, 0)
        assertEquals(200L, m.getCouponDiscount())
        m.coupon = null

        // Delivery: a $5.00 fee stops at the $5.00 left to the $25.00 minimum, and goes at the minimum.
        m.setOrderType(m.checkoutSettings.orderTypes!![0], false)
        m.deliveryFee = DeliveryFee("value", 8)
        assertEquals(500L, m.getDeliveryFee())
        m.priceCalculator.saveItems(listOf(CartLine("item-a", "A", 1, 2500, 10.0)))
        assertEquals(0L, m.getDeliveryFee())
        // The service fee is 10 percent of the 2500 cents of items, so 250.
        assertEquals(250L, m.computeServiceFee()!!.calculatedValue)
        // Tax on the items, the service fee and the delivery fee: 10% of 2500 + 250.
        assertEquals(275L, m.getTax())

        // A tip counts only where tips are offered (a card, not cash).
        m.setTipAmount(300)
        // Setting a card, even a null one, makes the 300 tip count; selecting cash drops it from
        // the total.
        m.setCloverCard(null)
        // 2500 items + 250 service fee + 275 tax + 300 tip = 3325.
        assertEquals(2500L + 250 + 275 + 300, m.calculateGrandTotal())
        m.selectCashPayment()
        assertEquals(2500L + 250 + 275, m.calculateGrandTotal())
    }

    @Test
    fun theMinimumIsInclusiveAndAMaximumOfZeroIsNone() {
        val m = manager(2000, "{}")
        // validateAmountRange takes the minimum, then the maximum, with 0 meaning unset. A 2000
        // minimum passes the 2000 cart and a 2001 minimum fails it.
        assertTrue(m.validateAmountRange(2000, 0) is ValidationOk)
        assertTrue(m.validateAmountRange(2001, 0) is ValidationRangeError)
        assertTrue(m.validateAmountRange(0, 2000) is ValidationOk)
        // The message shows the maximum in dollars: 1999 cents as $19.99.
        assertEquals("The maximum order amount is $19.99.", (m.validateAmountRange(0, 1999) as ValidationMaxAmountError).message)

        // A maximum set on one side only (the other 0, unset) still holds, from either side.
        assertTrue(m.validateOrderType(OrderType("Pickup").apply { maxAmount = 15 }, false) is ValidationMaxAmountError)
        // The settings' last two values act as the limits, here 0 and 1500. The 2000 cart then
        // fails whether the type sets no maximum of its own or one of 25.
        m.orderSettings = OrderSettings("menu", "All day", null, null, 0L, 1500L)
        assertTrue(m.validateOrderType(OrderType("Pickup"), false) is ValidationMaxAmountError)
        assertTrue(m.validateOrderType(OrderType("Pickup").apply { maxAmount = 25 }, false) is ValidationMaxAmountError)
    }

    @Test
    fun theOrderTimeIsSentInUtcFromAStoreZoneAndAnyLanguage() {
        // The expected stamp has six fractional digits and a literal Z and is parsed in UTC.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The absolute difference from the current time, in whole minutes.
        fun minutesFromNow(stamp: String) = abs(utc.parse(stamp)!!.time - System.currentTimeMillis()) / 60_000
        val m = manager(2000, """{"scheduleOrders": true, "orderTypes": [{"id": "p", "name": "Pickup", "isSchedulable": true}],
            "openingStatus": {"pickupTimes": ["now"], "scheduledDay": "Today", "scheduledTime": "ASAP"}}""")
        // A store zone away from UTC, so a stamp written in wall-clock time would be off by hours
        // and fail the one-minute check.
        m.timeZoneId = "America/New_York"
        val language = Locale.getDefault()
        try {
            // Scheduled for now, on a German device: the store's day and time, read back in UTC.
            Locale.setDefault(Locale.GERMANY)
            // The schedulable type, with now as the pickup time and Today as the day, makes the
            // stamp the store's current moment.
            m.setOrderType(m.checkoutSettings.orderTypes!![0], false)
            assertTrue(minutesFromNow(m.getScheduleTimestamp()) <= 1)
            // No scheduling: now, in UTC rather than the store's wall clock.
            val asap = manager(2000, "{}").apply { timeZoneId = "America/New_York" }
            assertTrue(minutesFromNow(asap.getScheduleTimestamp()) <= 1)
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(language)
        }
    }

    @Test
    fun storeStatusBranches() {
        // Each case builds a fresh manager with 100 cents in the cart and only the settings under
        // test.
        fun status(json: String) = manager(100, json).getStoreStatus()
        assertTrue(status("""{"storeOpen": true, "openingStatus": {"status": "open"}}""") is OpenStatus)
        // storeOpen alone is not enough: without an open opening status the store counts as
        // closed.
        assertTrue(status("""{"storeOpen": true}""") is ClosedStatus)
        // allowsScheduling leads to ScheduledOpenStatus only when scheduleOrders is also set, and
        // to ClosingStatus otherwise.
        assertTrue(status("""{"storeOpen": true, "scheduleOrders": true, "openingStatus": {"allowsScheduling": true}}""") is ScheduledOpenStatus)
        assertTrue(status("""{"storeOpen": true, "openingStatus": {"allowsScheduling": true}}""") is ClosingStatus)
        // A closed store's status title is its closingMsg text.
        assertEquals("Closed", status("""{"storeOpen": false, "closingMsg": "Closed", "openingStatus": {}}""").title)
        // hideMenu turns a closed store into HiddenMenuStatus.
        assertTrue(status("""{"storeOpen": false, "hideMenu": true, "openingStatus": {}}""") is HiddenMenuStatus)
    }
}
