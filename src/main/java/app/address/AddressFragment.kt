/*
 * Lists the signed-in customer's addresses and runs the actions on each row. onCreateView gets the
 * view model and wires the list and the add button; onViewCreated observes the view model's state
 * and loads the list. load asks the dispatcher for a LiveData of the addresses and shows each
 * success in AddressAdapter. Default and delete run in the view model's scope and report through
 * state; a success there shows a toast and reloads the list. Edit and a row tap navigate with the
 * address as the argument.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.handlers.CallbackDispatcher
import app.ui.items.ViewModelFactory
import base.BaseFragment
import base.CheckoutListener
import com.braronia.app.R
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.data.serverData.AddressesResponse
import com.braronia.app.core.models.Address
import databinding.AddressRowBinding
import databinding.AddressesBinding
import kotlinx.coroutines.launch
import state.RequestStatus

/**
 * The address book, AddressActivity's first screen (user.address.list.AddressesFragment there):
 * the signed-in customer's addresses (CallbackDispatcher kind 15). A row is checked for delivery
 * when tapped (ValidateAddressFragment); edit opens the form, default and delete (after a question)
 * run the address launchers, and the list loads again once they succeed.
 */
open class AddressFragment : BaseFragment() {
    /**
     * Set in onCreateView; the adapter's click handlers reach it only after that.
     */
    lateinit var viewModel: AddressViewModel

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: AddressesBinding? = null

    /**
     * Created with the fragment, so it outlives view recreation and keeps the last list until load
     * replaces it.
     */
    private val adapter = AddressAdapter()

    override fun screenViewModel(): CheckoutListener = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a recreated view gets the same view model and any state
        // still pending.
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[AddressViewModel::class.java]
        val binding = AddressesBinding.inflate(inflater, container, false)
        binding.addressList.layoutManager = LinearLayoutManager(inflater.context)
        binding.addressList.adapter = adapter
        binding.btnAddAddress.setOnClickListener { findNavController().navigate(R.id.newAddressFragment) }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event is consumed once, so a recreated view does not show an old result's toast
        // again.
        viewModel.state.observe(viewLifecycleOwner) { event ->
            val state = event.getContentIfNotHandled() ?: return@observe
            // Loading shows nothing; success and error both show their message in a toast, and
            // only success reloads.
            if (state.status == RequestStatus.LOADING) return@observe
            Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            if (state.status == RequestStatus.SUCCESS) load()
        }
        load()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the signed-in customer's addresses as the backend has them. */
    private fun load() {
        // Tied to the view's lifecycle, so this launch is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val addresses = CallbackDispatcher(viewModel, 15).invoke(viewModel.repository.loggedUser()) as LiveData<Resource<Any?>>?
            addresses?.observe(viewLifecycleOwner) {
                // Null data or a null list shows an empty list; loading results are ignored.
                if (it.status == Status.SUCCESS) adapter.show((it.data as AddressesResponse?)?.addresses.orEmpty())
                else if (it.status == Status.ERROR) showError(it.message)
            }
        }
    }

    private fun delete(address: Address) {
        showDialog(null, getString(R.string.address_delete_question), getString(R.string.address_delete), getString(android.R.string.cancel)) {
            // The view model's scope lets the delete finish after the view is gone; its outcome
            // arrives through state.
            viewModel.viewModelScope.launch { deleteAddressLauncher(viewModel, address) }
        }
    }

    /** One row per address: its label, whether it is the default, and its actions. */
    inner class AddressAdapter : RecyclerView.Adapter<AddressAdapter.Row>() {
        private var addresses: List<Address> = emptyList()

        fun show(list: List<Address>) {
            addresses = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = addresses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(AddressRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val address = addresses[position]
            val row = holder.binding
            row.txtAddress.text = address.label()
            row.txtDefault.visibility = if (address.defaultAddress) View.VISIBLE else View.GONE
            row.txtAddress.setOnClickListener {
                // The address travels under the key address, the same key the edit form receives.
                findNavController().navigate(R.id.validateAddressFragment, bundleOf("address" to address))
            }
            row.btnEdit.setOnClickListener { findNavController().navigate(R.id.newAddressFragment, bundleOf("address" to address)) }
            // Runs the default change in the view model's scope; state reports it the same way as
            // a delete.
            row.btnDefault.setOnClickListener { viewModel.viewModelScope.launch { updateAddressLauncher(viewModel, address) } }
            row.btnDelete.setOnClickListener { delete(address) }
        }

        inner class Row(val binding: AddressRowBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
