/*
 * Extensions that turn an item detail and an address into display strings.
 */
package app.util

import app.api.ItemDetail
import com.braronia.app.core.models.Address

/** The item's first image (its sized image when there is one); null when it has none. */
fun ItemDetail.getDisplayImage(): String? = images?.firstOrNull()?.let { it.imageUrl ?: it.url }

/** The address on one line ("1 Main St, Apt 2, Springfield, IL 62701"); empty for no address. */
fun Address?.toReadableString(): String {
    if (this == null) return ""
    // Blank parts drop out: state "IL" with no zip gives "IL", and both missing give "", which the
    // next line then skips.
    val region = listOf(state, zipCode).filter { !it.isNullOrBlank() }.joinToString(" ")
    return listOf(address, line2, city, region).filter { !it.isNullOrBlank() }.joinToString(", ")
}
