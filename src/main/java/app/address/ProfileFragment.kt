/*
 * Shows the signed-in customer's name, email and address labels. onCreateView gets the
 * fragment-scoped view model and inflates the binding. onViewCreated reads the user once in the
 * view's lifecycle scope and fills in name and email. It then observes the dispatcher's address
 * LiveData and writes each successful list as text.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.checkout.handlers.CallbackDispatcher
import app.ui.items.ViewModelFactory
import base.BaseFragment
import base.CheckoutListener
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.data.serverData.AddressesResponse
import databinding.ProfileBinding
import kotlinx.coroutines.launch

/**
 * The profile page (main page 3, signed in): the customer's name and email and their addresses
 * (CallbackDispatcher kind 15); its AddressViewModel comes from app.ui.items.ViewModelFactory.
 */
class ProfileFragment : BaseFragment() {
    lateinit var viewModel: AddressViewModel

    @JvmField
    var binding: ProfileBinding? = null

    override fun screenViewModel(): CheckoutListener = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same view model type as the address book, scoped to this fragment.
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[AddressViewModel::class.java]
        return ProfileBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // With no signed-in customer the page stays as inflated and no addresses load.
            val user = viewModel.repository.loggedUser() ?: return@launch
            // Null name parts are dropped before joining, so a missing last name leaves no
            // trailing space.
            binding?.txtName?.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
            binding?.txtEmail?.text = user.email
            @Suppress("UNCHECKED_CAST")
            val addresses = CallbackDispatcher(viewModel, 15).invoke(user) as LiveData<Resource<Any?>>?
            addresses?.observe(viewLifecycleOwner) {
                if (it.status == Status.SUCCESS) {
                    // One label per line; null data or a null list leaves the text empty.
                    binding?.txtAddresses?.text = (it.data as AddressesResponse?)?.addresses.orEmpty().joinToString("\n") { a -> a.label() }
                } else if (it.status == Status.ERROR) showError(it.message)
            }
        }
    }

    override fun onDestroyView() {
        // Null from here on, which the safe calls above rely on.
        binding = null
        super.onDestroyView()
    }
}
