/*
 * Runs the delivery check for the address argument and reacts to the view model's two streams: a
 * checkout event ends the activity, and an error state fills the message text.
 */
package com.braronia.app.user.address.validate

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.address.AddressViewModel
import app.address.AddressViewModelFactory
import app.profile.ValidateAddressCoroutine
import base.BaseFragment
import base.CheckoutListener
import com.braronia.app.core.models.Address
import databinding.ValidateAddressBinding
import kotlinx.coroutines.launch
import state.RequestStatus
import validation.ValidationResult
import validation.ValidationRules

/**
 * Checks the address argument for delivery (ValidateAddressCoroutine). In the zone, it becomes the
 * checkout's address and the activity ends with RESULT_OK; otherwise the backend's message shows.
 */
class ValidateAddressFragment : BaseFragment() {
    lateinit var viewModel: AddressViewModel

    /** Whether the address to check is complete (street, city and zip code). */
    val validator: ValidationResult
        get() = ValidationResult(ValidationRules(requireContext()).isComplete(requireArguments().getParcelable<Address>("address")!!))

    @JvmField
    var binding: ValidateAddressBinding? = null

    override fun screenViewModel(): CheckoutListener = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model returns after recreation and its
        // coroutine keeps running in viewModelScope.
        viewModel = ViewModelProvider(this, AddressViewModelFactory(requireActivity().application, 0))[AddressViewModel::class.java]
        return ValidateAddressBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.checkoutState.observe(viewLifecycleOwner) {
            // An event already handled returns null, so each checkout result finishes the activity
            // only once, even if the observer is attached again.
            if (it.getContentIfNotHandled() == null) return@observe
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        viewModel.state.observe(viewLifecycleOwner) {
            val state = it.getValue()
            if (state.status == RequestStatus.ERROR) binding?.txtMessage?.text = state.message
        }
        // Skipped when restoring, so a rotation does not start a second check; the address
        // argument must be present, or the !! throws.
        if (savedInstanceState == null) {
            val address = requireArguments().getParcelable<Address>("address")!!
            val isValid = ValidationRules(requireContext()).isComplete(address)
            viewModel.viewModelScope.launch(block = ValidateAddressCoroutine(address, viewModel, isValid))
        }
    }

    override fun onDestroyView() {
        // Dropped here because the view is gone while the fragment may live on; observers bound to
        // viewLifecycleOwner stop at the same point.
        binding = null
        super.onDestroyView()
    }
}
