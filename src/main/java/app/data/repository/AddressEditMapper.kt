/*
 * Maps address LiveData values for the address list; the kind fixed at construction picks sorting
 * or filtering.
 */
package app.data.repository

import androidx.arch.core.util.Function
import com.braronia.app.core.models.Address
import java.util.Locale

/**
 * The address list's mappings (AddressViewModelFactory key 2). Kind 0: the stored addresses, the
 * default one first. Kind 1: a Pair of those and the query, keeping the addresses whose label
 * contains the query, ignoring case (a blank query keeps them all).
 */
class AddressEditMapper<X>(private val viewModel: AddressEditViewModel, private val kind: Int) : Function<X, Any?> {
    override fun apply(value: X): Any? {
        // A null list maps to empty; the sort is stable, so addresses with the same default flag
        // keep their stored order.
        if (kind == 0) return (value as List<*>?).orEmpty().filterIsInstance<Address>().sortedByDescending { it.defaultAddress }
        val pair = value as Pair<*, *>
        // Example: the query "  Home " becomes "home" and matches the label "My HOME".
        val query = (pair.second as String?)?.trim()?.lowercase(Locale.ROOT).orEmpty()
        return (pair.first as List<*>?).orEmpty().filterIsInstance<Address>()
            .filter { query.isEmpty() || it.label().lowercase(Locale.ROOT).contains(query) }
    }
}
