/*
 * Hands out one shared converter through getInstance. Its loyaltyProgram is set from outside, and
 * each conversion reads it afresh. Every conversion returns zero while there is no program or its
 * reward points are not positive. Points turn into cents with fractions dropped, and a subtotal
 * turns into the points needed with fractions rounded up.
 */
package validation

import android.content.Context
import app.api.LoyaltyProgram
import app.util.SingletonHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts between loyalty points and money (cents) under the shop's loyalty program: every
 * [LoyaltyProgram.rewardPoints] points are worth [LoyaltyProgram.rewardAmount] cents.
 */
class PointsManager private constructor(@JvmField val context: Context) {

    /** The program in force; null when the shop has none. */
    @JvmField
    var loyaltyProgram: LoyaltyProgram? = null

    /** Cents that [points] are worth on an order of [total] cents; nothing on an empty order. */
    fun amountForPoints(points: Int, total: Long): Long {
        val program = loyaltyProgram ?: return 0L
        val rewardPoints = program.rewardPoints ?: 0
        // Example: 250 points at 100 points per 500 cents give 1250 cents, and fractions of a cent
        // are dropped. The total only gates the result here and does not cap it.
        if (points <= 0 || total <= 0L || rewardPoints <= 0) return 0L
        return BigDecimal.valueOf(points.toLong())
            .multiply(BigDecimal(program.rewardAmount.toString()))
            .divide(BigDecimal.valueOf(rewardPoints.toLong()), 0, RoundingMode.DOWN)
            .toLong()
    }

    /**
     * The points of a customer holding [balance] points that can go towards an order of
     * [subtotal] cents: never more than it takes to cover the subtotal.
     */
    fun fetchAvailablePoints(subtotal: Long, balance: Int): Int {
        val program = loyaltyProgram ?: return 0
        val rewardPoints = program.rewardPoints ?: 0
        val rewardAmount = BigDecimal(program.rewardAmount.toString())
        // The divide below is by rewardAmount, so an amount of zero or less has to be refused
        // first.
        if (rewardPoints <= 0 || rewardAmount.signum() <= 0) return 0
        // Rounded up so the last partial reward still covers the subtotal. At 100 points per 500
        // cents, 1250 cents need 250 points and 1251 need 251.
        val needed = BigDecimal.valueOf(subtotal).multiply(BigDecimal.valueOf(rewardPoints.toLong()))
            .divide(rewardAmount, 0, RoundingMode.UP).toInt()
        // A negative subtotal or balance would give a negative count; the floor turns it into 0.
        return minOf(balance, needed).coerceAtLeast(0)
    }

    /** The fewest points that can be redeemed at once: one reward's worth; 0 without a program. */
    fun fetchRedeemablePoints(): Int = loyaltyProgram?.rewardPoints ?: 0

    companion object {
        @JvmField
        val holder = SingletonHolder(::PointsManager)

        @JvmStatic
        fun getInstance(context: Context): PointsManager = holder.getInstance(context)
    }
}
