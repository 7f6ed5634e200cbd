/*
 * An empty image address is treated the same as a missing one and comes back as null.
 */
package util

import api.RewardEntry

/** The image address a row shows for an entry; null when it has none (the row shows a placeholder). */
object ImageUrlResolver {
    @JvmStatic
    fun resolve(entry: RewardEntry): String? = entry.imageUrl?.takeIf { it.isNotEmpty() }
}
