/*
 * The payment kind a PaymentMethod holds in type: cash or card.
 */
package payment

enum class PaymentType { cash, creditcard }
