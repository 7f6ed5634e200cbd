package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.braronia.app.core.models.ApiLocation
import databinding.LocationsBinding

/** The shop's locations: a shimmer while loading, then the list or a message. */
class ItemsFragment : BaseFragment() {
    var binding: LocationsBinding? = null

    val locationAdapter = LocationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationsBinding.inflate(inflater, container, false)
        binding.locationList.layoutManager = LinearLayoutManager(requireContext())
        binding.locationList.adapter = locationAdapter
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One row per location: its name and address. */
    class LocationAdapter : RecyclerView.Adapter<LocationAdapter.Row>() {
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
        }

        override fun getItemCount(): Int = locations.size
    }
}
