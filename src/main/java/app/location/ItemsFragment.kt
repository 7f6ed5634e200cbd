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
import app.gallery.GalleryViewModel
import base.BaseFragment
import com.braronia.app.core.models.ApiLocation
import com.google.android.gms.maps.model.LatLng
import databinding.LocationsBinding

/**
 * The shop's locations (page 13): a shimmer while loading, then the list or a message
 * (CallbackDispatcher kinds 8 and 9). Choosing one makes it the current location.
 */
class ItemsFragment : BaseFragment() {
    var binding: LocationsBinding? = null

    val locationAdapter = LocationAdapter { location ->
        PreferenceStore.holder.getInstance(requireContext()).currentLocationId = location.uuid
        requireActivity().onBackPressed()
    }

    private val viewModel: GalleryViewModel by viewModels { AppViewModelFactory(requireActivity().application, 23) }

    /** The customer's position, which puts the nearest locations first; none is known yet (null: the backend's order). */
    val position = MutableLiveData<LatLng?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationsBinding.inflate(inflater, container, false)
        binding.locationList.layoutManager = LinearLayoutManager(requireContext())
        binding.locationList.adapter = locationAdapter
        this.binding = binding
        @Suppress("UNCHECKED_CAST")
        val locations = position.switchMap(CallbackDispatcher(viewModel, 8) as (LatLng?) -> LiveData<Any?>)
        val show = CallbackDispatcher(this, 9)
        locations.observe(viewLifecycleOwner) { show(it) }
        return binding.root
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
            locations = list ?: emptyList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Row, position: Int) {
            val location = locations[position]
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
