/*
 * Lists the shop's locations and handles choosing one. The list comes from a switchMap on position
 * through CallbackDispatcher kind 8 on the view model, and each result goes to kind 9 on this
 * fragment. onResume sets position again, so the list reloads whenever the page shows. A tap
 * either chooses the location at once or, when it would change the location while the cart has
 * items, parks it on the root view model and asks to clear the cart.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.handlers.CallbackDispatcher
import app.data.PreferenceStore
import app.factory.AppViewModelFactory
import app.gallery.LocationsViewModel
import app.pricing.PriceCalculator
import app.ui.UiStateEvent
import base.BaseActivity
import base.BaseFragment
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.Location
import com.braronia.app.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import databinding.LocationsBinding

/**
 * The shop's locations (page 13): a shimmer while loading, then the list or a message
 * (CallbackDispatcher kinds 8 and 9). Choosing one makes it the current location; one that would
 * replace another while the cart holds items waits for "Clear cart?" (RootViewModel.toolbarTitle,
 * MainActivityObserver kind 5), whose Clear empties the cart and then chooses it (MainActivity.clearCart).
 */
class LocationsFragment : BaseFragment() {
    var binding: LocationsBinding? = null

    val locationAdapter = LocationAdapter { location ->
        val current = PreferenceStore.holder.getInstance(requireContext()).currentLocationId
        val root = (requireActivity() as BaseActivity).rootViewModel
        // The user is asked first only when a location is already set, it differs from the tapped
        // one, and the cart has items. With current location A and two items in the cart, tapping
        // B waits. Tapping A, or any tap with no current location or an empty cart, chooses
        // directly.
        if (current != null && current != location.uuid && PriceCalculator.holder.getInstance(requireContext()).items.isNotEmpty()) {
            root.pendingLocation = location
            // A new event is set on each such tap, so it is handled once per tap.
            root.toolbarTitle.value = UiStateEvent(true)
        } else {
            chooseLocation(requireActivity() as MainActivity, location)
        }
    }

    private val viewModel: LocationsViewModel by viewModels { AppViewModelFactory(requireActivity().application, 23) }

    /** The customer's position, which puts the nearest locations first (null: the backend's order); each value lists them again. */
    val position = MutableLiveData<LatLng?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationsBinding.inflate(inflater, container, false)
        binding.locationList.layoutManager = LinearLayoutManager(requireContext())
        binding.locationList.adapter = locationAdapter
        this.binding = binding
        @Suppress("UNCHECKED_CAST")
        val locations = position.switchMap(CallbackDispatcher(viewModel, 8) as (LatLng?) -> LiveData<Any?>)
        val show = CallbackDispatcher(this, 9)
        // Observed with the view's lifecycle, so results stop once the view is destroyed.
        locations.observe(viewLifecycleOwner) { show(it) }
        return binding.root
    }

    /** The page is shown (ViewPager2 resumes only the current page): the locations are listed again each time. */
    override fun onResume() {
        super.onResume()
        // Setting the value, even an unchanged one, dispatches it again, so the switchMap asks for
        // the locations anew. On a first resume null is dispatched, which keeps the backend's
        // order.
        position.value = position.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One row per location: its name and address; a tap chooses it. */
    class LocationAdapter(private val onChoose: (ApiLocation) -> Unit) : RecyclerView.Adapter<LocationAdapter.Row>() {
        private var locations: List<Any?> = emptyList()

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(list: List<Any?>?) {
            // A null list shows as empty. The whole list is redrawn, since nothing tracks which
            // rows changed.
            locations = list ?: emptyList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Row, position: Int) {
            val location = locations[position]
            // A location row shows its name and its address on separate lines, leaving out a
            // missing one. Any other entry shows its text and ignores taps.
            holder.text.text = if (location is ApiLocation) {
                listOfNotNull(location.name, location.address).joinToString("\n")
            } else {
                location?.toString() ?: ""
            }
            holder.text.setOnClickListener { if (location is ApiLocation) onChoose(location) }
        }

        override fun getItemCount(): Int = locations.size
    }
}

/** [location] becomes the current one; the main screen lets the old location's item pages go (MainActivityCallback kind 5) and leaves the locations. */
fun chooseLocation(activity: MainActivity, location: ApiLocation) {
    PreferenceStore.holder.getInstance(activity).currentLocationId = location.uuid
    // chosenLocation becomes null when location is not also a Location.
    activity.mainViewModel.chosenLocation.value = location as? Location
    // Going back leaves the locations page once the choice is stored.
    activity.onBackPressed()
}
