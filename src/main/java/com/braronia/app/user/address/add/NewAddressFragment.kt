/*
 * Runs a form screen for adding a new address or editing the one passed in the navigation
 * arguments. Each text edit is copied into a field of the form view model. Save checks the
 * required fields locally and posts the result to the view model's formState. The fragment
 * observes the view model's uiState, which shows field errors and, when the form is valid,
 * triggers the add or the update. An Address that another screen places in this destination's back
 * stack saved state under "address" refills the fields on each resume.
 */
package com.braronia.app.user.address.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.textfield.TextInputLayout
import com.braronia.app.R
import com.braronia.app.core.models.Address

import base.BaseFragment
import base.CheckoutListener
import databinding.NewAddressBinding
import app.ui.UiStateEvent as Event
import app.factory.AppViewModelFactory
import form.AddressFormState
import app.forum.AddressFormViewModel
import newaddress.NewAddressFragmentArgs
import common.isPresent
import com.braronia.app.core.extensions.afterTextChanged as observeText

class NewAddressFragment : BaseFragment() {

    private var _binding: NewAddressBinding? = null

    /**
     * Throws unless it is read between onCreateView and onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel:
            AddressFormViewModel

    private val args: NewAddressFragmentArgs by navArgs()

    override fun rootView(): View {
        return binding.root
    }

    override fun checkoutListener(): CheckoutListener {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            NewAddressBinding.inflate(inflater,
                container, false)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of this fragment.
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(requireActivity().application, 29)
        )[AddressFormViewModel::class.java]

        subscribeUi()

        binding.btnSave.setOnClickListener { validateAndSubmit() }

        // A non-null address argument switches the screen to edit mode. The fill runs after
        // subscribeUi, whose observeText callbacks are by then attached to the fields being
        // filled.
        if (args.address != null) {
            val address = args.address!!
            viewModel.editing = address

            fillFields(address)
            binding.txtTitle.text = "Edit Address"
        }

        toolbar().title = ""
        // The base class's view is returned rather than binding.root directly; the base class
        // reaches the binding through rootView().
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Releases the binding so that no view reference outlives the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value is read with get and never removed, so a stored Address refills the fields
        // again on every later resume, overwriting any edits made since.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.newAddressFragment)
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                navBackStackEntry.savedStateHandle.get<Address>("address")?.let { fillFields(it) }
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)
        // Stop watching the back stack entry once this fragment's view is gone
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Without this removal, the observer would stay on the back stack entry, which can
                // outlive this view, and would touch a null binding.
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    private fun fillFields(it: Address) {

        binding.edtAddress.setText(it.address)
        binding.edtAddress2.setText(it.line2)
        binding.edtCity.setText(it.city)
        binding.edtState.setText(it.state)
        binding.edtZipCode.setText(it.zipCode)
    }

    private fun subscribeUi() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            // A null state is ignored.
            val addressFormState = it ?: return@observe

            // Only the four required fields get error display; the second address line has none.
            showFieldError(
                binding.tilAddress,
                addressFormState.isDataValid,
                addressFormState.addressError,
                addressFormState.hideErrorIcon
            )
            showFieldError(
                binding.tilCity,
                addressFormState.isDataValid,
                addressFormState.cityError,
                addressFormState.hideErrorIcon
            )
            showFieldError(
                binding.tilZipCode,
                addressFormState.isDataValid,
                addressFormState.zipCodeError,
                addressFormState.hideErrorIcon
            )
            showFieldError(
                binding.tilState,
                addressFormState.isDataValid,
                addressFormState.stateError,
                addressFormState.hideErrorIcon
            )
            // A valid state saves at once: there is no address argument in add mode, so addAddress
            // runs; otherwise updateAddress runs.
            if (addressFormState.isDataValid) {
                if(args.address == null)
                    viewModel.addAddress()
                else viewModel.updateAddress()
            }

        }
        viewModel.title.observe(viewLifecycleOwner) {
            // For example, an emitted "Edit" shows as "Edit Address".
            binding.txtTitle.text = "${it} Address"
        }
        viewModel.btnTxt.observe(viewLifecycleOwner) {
            binding.btnSave.text = "${it}"
        }
        viewModel.navigateToAddress.observe(viewLifecycleOwner) { event ->
            if (event != null)
                findNavController().navigate(event)
        }

        // Each field's latest text is written to the matching view model property, so the view
        // model holds the current input.
        binding.edtAddress.observeText {
            viewModel.address = it
        }
        binding.edtAddress2.observeText {
            viewModel.address2 = it
        }
        binding.edtCity.observeText {
            viewModel.city = it
        }
        binding.edtState.observeText {
            viewModel.state = it
        }
        binding.edtZipCode.observeText {
            viewModel.zipCode = it
        }


    }

    /**
     * An error appears only when errorRes is present. The message comes from that string resource,
     * and the info icon is set unless hideIcon is true. A missing errorRes clears the error.
     */
    override fun showFieldError(
        layout: TextInputLayout,
        isValid: Boolean,
        errorRes: Int?,
        hideIcon: Boolean
    ) {
        if (errorRes.isPresent()) {
            var error: String? = null
            if (errorRes.isPresent()) {

                if (!hideIcon)
                    layout.setErrorIconDrawable(R.drawable.ic_info_small)

                error = getString(errorRes!!)
            } else {
                layout.errorIconDrawable = null
            }
            layout.error = error
        } else {
            layout.error = null

        }
    }


    /**
     * Required fields are checked in the order address, city, state, zip code, and the first empty
     * one wins. For example, address "1 Main" with empty city and state yields only cityError.
     * Text is not trimmed, so a field holding only spaces counts as filled.
     */
    private fun validateAndSubmit() {
        val address = binding.edtAddress.text.toString()
        binding.edtAddress2.text.toString()
        val city = binding.edtCity.text.toString()
        val state = binding.edtState.text.toString()
        val zipCode = binding.edtZipCode.text.toString()

        val uiState =
            if (address.isEmpty()) AddressFormState(
                addressError = R.string.error_address_required)
            else if (city.isEmpty())
                AddressFormState(
                    cityError = R.string.error_city_required)
            else
                if (state.isEmpty())
                    AddressFormState(
                        stateError = R.string.error_state_required)
                else
                    if (zipCode.isEmpty())
                        AddressFormState(
                            zipCodeError = R.string.error_zip_code_required)
                    else
                        AddressFormState(
                            isDataValid = true
                        )

        // Set to false so that showFieldError attaches the info icon to any error.
        uiState.hideErrorIcon = false
        // The state is wrapped in an Event before it is posted to the view model's formState.
        viewModel.formState.value = Event(uiState)
    }

}
