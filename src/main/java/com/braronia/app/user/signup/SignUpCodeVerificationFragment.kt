/*
 * Shows the code entry screen for the phone number in the navigation arguments and connects its
 * views to a SignUpCodeVerificationViewModel built by PhoneViewModelFactory. onCreateView inflates
 * the binding, gets the view model, registers event observers and input handlers, then starts the
 * view model's timer. The binding exists only from onCreateView to onDestroyView, so every
 * binding!! access needs a live view.
 */
package com.braronia.app.user.signup

import factories.PhoneViewModelFactory

import base.BaseFragment
import base.CheckoutListener

import signup.CodeVerificationHandler
import signup.CodeClickListener
import signup.SignUpCodePhoneArgs
import signup.SignUpCodeVerificationViewModel

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy

import com.braronia.app.R

import util.NullabilityUtils

import adapters.ObserverAdapter

import databinding.SignUpCodeVerificationBinding

class SignUpCodeVerificationFragment : BaseFragment() {

    lateinit var viewModel: SignUpCodeVerificationViewModel
    var binding: SignUpCodeVerificationBinding? = null
    /**
     * Wrapped in NavArgsLazy, so requireArguments runs only when value is first read, not when the
     * fragment is constructed.
     */
    private val phoneArgsLazy: NavArgsLazy<SignUpCodePhoneArgs>

    /**
     * Because this is a getter, each read builds a new factory and reads the phone argument. It
     * needs an attached activity and arguments, which onCreateView provides.
     */
    private val factory: PhoneViewModelFactory
        get() = PhoneViewModelFactory(
            requireActivity().application,
            phoneArgsLazy.value.phone,
            2
        )

    override val rootView: View
        get() = binding!!.root

    override val baseViewModel: CheckoutListener
        get() = viewModel

    init {
        phoneArgsLazy = NavArgsLazy(SignUpCodePhoneArgs::class) { requireArguments() }
    }

    /**
     * A null message and an empty message both take the else branch, which hides the label and
     * clears every compound drawable. Otherwise the message is shown and the error icon becomes
     * the field's bottom drawable.
     */
    override fun showError(error: String?) {
        if (error != null && error.isNotEmpty()) {
            binding!!.invalidFeedback.visibility = View.VISIBLE
            binding!!.invalidFeedback.text = error
            binding!!.editOtp.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                R.drawable.ic_error
            )
        } else {
            binding!!.invalidFeedback.text = null
            binding!!.invalidFeedback.visibility = View.GONE
            binding!!.editOtp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SignUpCodeVerificationBinding.inflate(inflater, container, false).also {
            binding =
                it
        }

        // The provider is keyed by this fragment's store, so it returns the existing view model
        // when the view is recreated. The factory is only used when no view model exists yet.
        viewModel =
            ViewModelProvider(
                this.viewModelStore,
                factory,
                this.defaultViewModelCreationExtras
            ).get(SignUpCodeVerificationViewModel::class.java)
        // The code has at most six digits
        binding!!.editOtp.filters =
            arrayOf(InputFilter.LengthFilter(6))

        // These observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again on the next onCreateView.
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(CodeVerificationHandler(this, 0))
        )
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(7, CodeVerificationHandler(this, 1))
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            ObserverAdapter(CodeVerificationHandler(this, 2))
        )
        NullabilityUtils.onTextChanged(binding!!.editOtp, CodeVerificationHandler(this, 3))

        binding!!.nextButton.setOnClickListener(CodeClickListener(this, 0))
        binding!!.backArrow.setOnClickListener(CodeClickListener(this, 1))
        binding!!.editPhoneButton.setOnClickListener(CodeClickListener(this, 2))
        binding!!.codeVerificationPhone.text = getString(R.string.code_verification_format, phoneArgsLazy.value.phone)
        viewModel.timer.start()
        // This sets the soft input mode on the whole activity window, not only on this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        toolbarHost().setToolbarTitle("")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSetup() {
    }
}
