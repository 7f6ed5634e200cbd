/*
 * A mutable holder for one payment option; strings and enums start null and both flags start false
 * until checkout sets them.
 */
package payment

/** A way to pay that checkout offers; [code] names it ("cashDelivery", "cashPickup", "cloverForm"). */
class PaymentMethod {
    var code: String? = null
    var type: PaymentType? = null
    var name: String? = null
    var method: PaymentTiming? = null
    var optional: Boolean = false
    var data: Any? = null
    var selected: Boolean = false
}
