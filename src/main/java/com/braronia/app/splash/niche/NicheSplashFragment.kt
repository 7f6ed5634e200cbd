/*
 * Shows the phone-entry screen with a country picker and passes the view model's state on to the
 * view. onCreateView inflates the binding and subscribes six LiveData streams through helper
 * observers tagged 0 to 5, while onViewCreated adds the phone text watcher and the privacy button
 * listener. The binding exists only between onCreateView and onDestroyView.
 */
package com.braronia.app.splash.niche

import base.BaseFragment
import databinding.NicheSplashBinding
import app.privacy.PhoneViewModel
import nicheflow.SplashClickListener
import nicheflow.SplashObserver
import phoneinput.PhoneTextWatcher

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

class
NicheSplashFragment : BaseFragment() {
    var binding: NicheSplashBinding? = null
    // Taken from the activity's store, so other fragments of the same activity get this same
    // PhoneViewModel instance.
    val viewModel: PhoneViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }


    override val rootView get() = binding!!.root

    override fun onEmptyHook() = Unit

    override fun getViewModelBase() = viewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NicheSplashBinding.inflate(layoutInflater, container, false)
        viewModel.buttonBackground.observe(viewLifecycleOwner, Observer(SplashObserver(this, 0)))
        viewModel.editTextBackground.observe(viewLifecycleOwner, Observer(SplashObserver(this, 1)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(SplashObserver(this, 2)))
        viewModel.phoneError.observe(viewLifecycleOwner, Observer(SplashObserver(this, 3)))
        viewModel.codeSent.observe(viewLifecycleOwner, Observer(SplashObserver(this, 4)))

        binding!!.btnContinue.setOnClickListener(SplashClickListener(this, 1))
        viewModel.error.observe(viewLifecycleOwner, Observer(SplashObserver(this, 5)))
        // Adds the underline flag to the existing paint flags instead of replacing them.
        binding!!.txtTerms.paintFlags = binding!!.txtTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Links the country picker to the phone field, and the cast throws ClassCastException if
        // edtPhone is not an AppCompatEditText.
        binding!!.ccp.registerCarrierNumberEditText(binding!!.edtPhone as AppCompatEditText)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, rootView and the other binding accessors throw until the next onCreateView.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // onPause comes before onDestroyView, so the binding is still set here. The animation is only
        // paused while it runs.
        if (binding!!.lottieView.isAnimating) {
            binding!!.lottieView.pauseAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.edtPhone.addTextChangedListener(PhoneTextWatcher(this, 3))
        binding!!.btnPrivacy.setOnClickListener(SplashClickListener(this, 0))
    }

    companion object {
        const val INDEX_DEFAULT = 0
    }
}
