/*
 * Converts between whole-unit amounts and cents with BigDecimal and formats cents as US-dollar
 * text; all rounding is half up. percentOf divides by 10,000, so 1000.percentOf(2500) is 250.
 */
package utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/** Prices are held as Longs in cents; this is the number of cents in one unit. */
@JvmField
val centsFactor: BigDecimal = BigDecimal(100)

/** A cents amount as a price label, e.g. 1250 -> "$12.50". */
fun Long.formatPrice(): String =
    NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(this).divide(centsFactor, 2, RoundingMode.HALF_UP))

/** A whole amount (e.g. 12.5) in cents (1250); null counts as 0. */
fun Number?.toCents(): Long {
    // Null comes back as 0 rather than failing.
    if (this == null) return 0L
    // Going through toString keeps a Double's printed decimal, so 19.99 gives 1999 instead of the
    // 1998 a plain multiply and toLong would give. 0.125 rounds half up to 13.
    return BigDecimal(toString()).multiply(centsFactor).setScale(0, RoundingMode.HALF_UP).toLong()
}

/**
 * This value is a percentage in hundredths (1000 = 10%); returns that share of [amount], rounded
 * half up.
 */
fun Long.percentOf(amount: Long): Long =
    BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(this))
        .divide(centsFactor.multiply(centsFactor), 0, RoundingMode.HALF_UP).toLong()
