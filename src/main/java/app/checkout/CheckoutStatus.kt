package app.checkout

/** The cart's totals as PriceCalculator last computed them. */
class CheckoutStatus(@JvmField val subtotal: Long, @JvmField val count: Int)
