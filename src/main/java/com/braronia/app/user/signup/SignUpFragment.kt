/*
 * Shows the sign-up form, sends its seven field values to SignUpViewModel, and reacts to that view
 * model's loading, error and result events. The view model comes lazily from viewModels with a
 * ViewModelFactoryLambda, so it is created on first access and kept for this fragment.
 * onCreateView sets the binding and the birthday views. onViewCreated then attaches observers,
 * text watchers, and scroll and click listeners to that binding. The birthday field is filled
 * through the DatePickerDialog date callback.
 */
package com.braronia.app.user.signup

import adapters.ObserverAdapter
import adapters.ViewModelFactoryLambda

import base.BaseFragment
import base.CheckoutListener

import app.login.SignUpViewModel
import signup.SignUpClickListener
import signup.SignUpListener

import listeners.SignUpOnScrollListener

import util.NullabilityUtils

import tasks.Post

import android.app.DatePickerDialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.fragment.app.viewModels

import com.braronia.app.R

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

import databinding.SignUpBinding

class SignUpFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    var binding: SignUpBinding? = null
    private val viewModelLazy: Lazy<SignUpViewModel>

    override val rootView: View
        get() = binding!!.root

    override val baseViewModel: CheckoutListener
        get() = viewModelLazy.value

    init {
        viewModelLazy =
            viewModels<SignUpViewModel>(factoryProducer = ViewModelFactoryLambda(this, 4))
    }

    /**
     * All seven arguments are Strings, so their order must match the signUp parameter order
     * exactly. A swap would still compile but would send the wrong data.
     */
    fun submitSignUp() {
        getSignUpViewModel().signUp(
            binding!!.edtFirstName.text.toString(),
            binding!!.edtLastName.text.toString(),
            binding!!.edtEmail.text.toString(),
            binding!!.edtPhone.text.toString(),
            binding!!.edtBirthday.text.toString(),
            binding!!.edtPassword.text.toString(),
            binding!!.edtRePassword.text.toString()
        )
    }

    fun getSignUpViewModel(): SignUpViewModel {
        return this.viewModelLazy.value
    }

    /**
     * Hands the label, its scroll view and the label's current message text to scrollToView.
     */
    fun scrollToInvalidField() {
        val edited = binding!!.lblMessage.text.toString()
        scrollToView(
            binding!!.lblMessage,
            binding!!.contentScrollView,
            edited
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set before super.onCreateView because rootView dereferences it with
        // binding!!.
        binding = SignUpBinding.inflate(inflater, container, false)
        // The birthday input and its label are only shown on tablets
        val isTablet =
            resources.getBoolean(R.bool.isTablet)
        binding!!.layoutInputBirthday.visibility =
            if (isTablet) View.VISIBLE else View.GONE
        binding!!.lblBirthDay.visibility =
            if (!isTablet) View.GONE else View.VISIBLE
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    /**
     * DatePicker and GregorianCalendar both use zero-based months, so monthOfYear passes through
     * unchanged. The MM pattern then prints the month one-based: monthOfYear 0 with dayOfMonth 5
     * gives "01/05/" followed by the four-digit year. If formatting throws, the field is set to an
     * empty string.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = GregorianCalendar(year, monthOfYear, dayOfMonth).time
        var formattedDate = ""
        if (date != null) {
            try {
                formattedDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date)
                    ?: ""
            } catch (e: Exception) {
            }
        }
        binding!!.edtBirthday.setText(formattedDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs on every resume, so the task is scheduled again, with 30L passed as the delay to
     * runDelayed, each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        runDelayed(Post(this, 5), 30L)
    }

    override fun onSetup() {
    }

    override fun onViewCreated(view: View, container: Bundle?) {
        super.onViewCreated(view, container)
        // The OR keeps the switch's existing paint flags and only adds underlining.
        binding!!.agreeSwitch.paintFlags = binding!!.agreeSwitch.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again when onViewCreated runs for a new view.
        getSignUpViewModel().loadingState.observe(viewLifecycleOwner, SignUpListener(this, 9))
        getSignUpViewModel().errorEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(8, SignUpListener(this, 1))
        )
        getSignUpViewModel().resultEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(8, SignUpListener(this, 2))
        )
        binding!!.contentScrollView.setOnScrollChangeListener(
            SignUpOnScrollListener(this, 3)
        )
        NullabilityUtils.onTextChanged(binding!!.edtFirstName, SignUpListener(this, 3))
        NullabilityUtils.onTextChanged(binding!!.edtLastName, SignUpListener(this, 4))
        NullabilityUtils.onTextChanged(binding!!.edtEmail, SignUpListener(this, 5))
        NullabilityUtils.onTextChanged(binding!!.edtPhone, SignUpListener(this, 6))
        NullabilityUtils.onTextChanged(binding!!.edtBirthday, SignUpListener(this, 7))
        NullabilityUtils.onTextChanged(binding!!.edtPassword, SignUpListener(this, 8))
        NullabilityUtils.onTextChanged(binding!!.edtRePassword, SignUpListener(this, 0))
        binding!!.layoutInputBirthday.setEndIconOnClickListener(
            SignUpClickListener(
                this,
                0
            )
        )
        binding!!.signUpBt.setOnClickListener(SignUpClickListener(this, 1))
        binding!!.agreeSwitch.setOnClickListener(SignUpClickListener(this, 2))
    }
}
