/*
 * Runs the sign-in form. A tap on the login button passes the typed email and password to the view
 * model's login. Each result it emits goes to a CallbackDispatcher of kind TAG, observed for the
 * view's lifetime. The sign-up link moves along the navigation graph, and the success dialog hands
 * control back to LoginActivity.
 */
package com.braronia.app.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.checkout.CheckoutViewModel
import app.checkout.handlers.CallbackDispatcher
import base.BaseFragment
import com.braronia.app.R
import databinding.LoginBinding

/** The sign-in form; a progress indicator shows while a request runs. */
class LoginFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so showProgress and hideProgress do nothing
     * once the view is gone.
     */
    var binding: LoginBinding? = null

    val viewModel: CheckoutViewModel get() = checkoutViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.loginButton.setOnClickListener {
            // Every tap starts a fresh login and adds its own observer. Repeated taps therefore
            // each get their result dispatched, and all observers end with the view.
            viewModel.login(binding.edtEmail.text.toString(), binding.edtPassword.text.toString())
                .observe(viewLifecycleOwner, Observer { CallbackDispatcher(this, TAG).invoke(it) })
        }
        binding.signUpLink.setOnClickListener { findNavController().navigate(R.id.action_login_to_signUp) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showProgress() {
        binding?.progress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding?.progress?.visibility = View.GONE
    }

    /** Signed in: the message, then on to the main screen. */
    fun showSuccessDialog(title: String?, message: String?) {
        // Any dismissal finishes sign-in, not only OK. If the host is not a LoginActivity, closing
        // the dialog does nothing more.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { (activity as? LoginActivity)?.onSignedIn() }
            .show()
    }

    companion object {
        /** The kind of CallbackDispatcher that shows this screen's results. */
        const val TAG = 21
    }
}
