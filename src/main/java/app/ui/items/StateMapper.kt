/*
 * Maps one input value to a LiveData, with the mapping fixed by kind for the life of the instance.
 * Kind 0 maps a location to the repository's items for it. Kinds 1 and 2 take a pair of opening
 * status and state and build liveData blocks running loadCategories or loadItemGroups. Kind 3
 * ignores its input and fills a fresh LiveData from a coroutine, and kind 4 yields a Boolean
 * warning flag. Any other kind runs loadItems from a triple.
 */
package app.ui.items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.Location
import kotlinx.coroutines.launch
import com.braronia.app.core.models.CheckoutSettings.OpeningStatus

internal class StateMapper(private val viewModel: ItemListViewModel, private val kind: Int) :
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        var outcome: Any?
        when (kind) {
            0 -> {
                val location: Location? = input as Location?
                if (location != null) {
                    outcome = viewModel.repository.itemsForLocation(
                        viewModel.viewModelScope, location.uuid
                    )
                } else {
                    // A null location gives a fixed not-found value instead of a fetch.
                    outcome = MutableLiveData(
                        Resource.notFound()
                    )
                }
            }
            1 -> {
                val pairCombination: Pair<OpeningStatus?, Resource<*>?> =
                    input as Pair<OpeningStatus?, Resource<*>?>
                val status: OpeningStatus? = pairCombination.first
                val state: Resource<*>? =
                    pairCombination.second
                // The liveData block runs loadCategories only once the returned LiveData gets an
                // active observer.
                outcome = liveData<Resource<*>> {
                    loadCategories(
                        status, state, viewModel
                    )
                }
            }
            2 -> {
                val statePair: Pair<OpeningStatus?, Resource<*>?> =
                    input as Pair<OpeningStatus?, Resource<*>?>
                val openState: OpeningStatus? = statePair.first
                val status: Resource<*>? =
                    statePair.second
                outcome = liveData<Resource<*>> {
                    loadItemGroups(
                        openState, status, viewModel
                    )
                }
            }
            3 -> {
                val result: MutableLiveData<Resource<*>> =
                    MutableLiveData<Resource<*>>()
                // refreshResult runs in viewModelScope, independent of observers, and until it
                // posts, result holds no value.
                viewModel.viewModelScope.launch {
                    refreshResult(
                        result, viewModel
                    )
                }
                outcome = result
            }
            4 -> {
                val openStatus: Pair<Pair<Boolean, *>?, *> =
                    input as Pair<Pair<Boolean, *>?, *>
                val status: Pair<Boolean, *>? = openStatus.first
                var warn = false
                // For example, ((true, a), b) with warningHidden null gives true, with
                // warningHidden true gives false, and ((false, a), b) always gives false.
                if (status != null && status.first && openStatus.second != null) {
                    val hidden: Boolean? = viewModel.warningHidden.value
                    if (hidden == null || !hidden) {
                        warn = true
                    }
                }
                outcome = MutableLiveData<Boolean>(warn)
            }
            else -> {
                // The first part goes to loadItems as its location id and the third as the menu
                // state; the middle part is unused.
                val combo: Triple<String?, *, Resource<*>?> = input as Triple<String?, *, Resource<*>?>
                val message: String? = combo.first
                val stateSection: Resource<*>? =
                    combo.third
                outcome = liveData<Resource<*>> {
                    loadItems(
                        message, stateSection, viewModel
                    )
                }
            }
        }
        return outcome
    }
}
