package util

import api.ItemEntry

/** The image address a row shows for an entry; null when it has none (the row shows a placeholder). */
object ImageUrlResolver {
    @JvmStatic
    fun resolve(entry: ItemEntry): String? = entry.imageUrl?.takeIf { it.isNotEmpty() }
}
