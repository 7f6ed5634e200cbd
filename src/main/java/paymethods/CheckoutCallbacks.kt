/*
 * Lets the payment list hand the whole chosen PaymentMethod to its host.
 */
package paymethods

import payment.PaymentMethod

/** Receives the payment method picked in checkout's list (PayMethodAdapter). */
interface CheckoutCallbacks {
    fun submitPayMethod(payMethod: PaymentMethod)
}
