package payment

/** When a cash payment is made. */
enum class PaymentTiming { upon_delivery, at_location }
