/*
 * Shows the verification-code screen for the phone number given in the navigation arguments and
 * links it to a fragment-scoped view model. onCreateView inflates the binding, hooks up the
 * view-model streams and clicks through helper objects, builds the subtitle and starts the timer.
 * Every accessor uses binding with !!, so it may only run between onCreateView and onDestroyView.
 */
package com.braronia.app.splash.niche

import base.BaseFragment
import com.braronia.app.R
import databinding.NicheOtpBinding
import logging.AppLogger
import nicheflow.NicheOtpViewModel
import nicheflow.OtpClickListener
import nicheflow.OtpFragmentArgs
import nicheflow.OtpListener
import nicheflow.OtpObserver
import phoneutil.PhoneNumberParser

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

class NicheOtpFragment : BaseFragment() {
    var binding: NicheOtpBinding? = null
    val viewModel: NicheOtpViewModel by viewModels { defaultViewModelProviderFactory }

    val args by navArgs<OtpFragmentArgs>()

    /**
     * Null and empty both hide the error view and clear its text, and any other value is shown as
     * it is.
     */
    fun setErrorMessage(errorMessage: String?) {
        if (!errorMessage.isNullOrEmpty()) {
            binding!!.txtError.visibility = View.VISIBLE
            binding!!.txtError.text = errorMessage
        } else {
            binding!!.txtError.text = null
            binding!!.txtError.visibility = View.GONE
        }

    }

    override val rootView get() = binding!!.root

    override fun onEmptyHook() = Unit

    override fun getViewModelBase() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NicheOtpBinding.inflate(inflater, container, false)
        // These observers are bound to the view lifecycle, so they stop when onDestroyView clears
        // the binding.
        viewModel.timerText.observe(viewLifecycleOwner, Observer(OtpObserver(this, 0)))
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(OtpObserver(this, 1)))
        viewModel.message.observe(viewLifecycleOwner, Observer(OtpObserver(this, 2)))
        binding!!.btnVerify.setOnClickListener(OtpClickListener(this, 0))
        binding!!.txtResend.setOnClickListener(OtpClickListener(this, 1))
        var phoneNumberString = args.phone
        val countryCodeString = args.code
        val timerStartIndex = 1
        // If parsing or formatting fails, both catch blocks only log, and the subtitle uses the
        // raw phone argument unchanged.
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber: PhoneNumber =
                PhoneNumberParser.parse(phoneNumberString, countryCodeString)
            phoneNumberString = phoneUtil.format(
                phoneNumber,
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            )
        } catch (e: NumberParseException) {
            AppLogger.e(e, "failed to parse phone $phoneNumberString countryCode $countryCodeString ")
        } catch (e: Exception) {
            AppLogger.e(e, "failed to parse phone $phoneNumberString countryCode $countryCodeString ")
        }

        val titleFormat = getString(R.string.titleVerificationCode)
        val subTitle = titleFormat.format(phoneNumberString)
        // The span starts one character before the number and runs to the end of the text, which
        // assumes the number ends the subtitle. For a 30-character subtitle and a 15-character
        // number, it covers 14 to 30.
        val startIndex = subTitle.length - (phoneNumberString?.length ?: 0) - timerStartIndex
        val endIndex = subTitle.length
        // Apply the medium font to the phone number at the end of the subtitle
        binding!!.txtSubtitle.text = SpannableString(subTitle).apply {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.font_roboto_medium)
            if (typeface != null) {
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
                // older devices get a StyleSpan that carries only the font's bold or italic style.
                val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    TypefaceSpan(typeface)
                } else {
                    StyleSpan(typeface.style)
                }


                setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            }

        }
        binding!!.txtResend.paintFlags = binding!!.txtResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewModel.timer.start()
        binding!!.otpView.setOtpListener(OtpListener(this))

        // Asks the window to show the keyboard when it gains focus, so the code can be typed
        // straight away.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        getHostCallback().setTitle("")

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept, and any later accessor call would
        // throw.
        binding = null
    }

    companion object {
        const val INDEX_DEFAULT = 0

    }
}
