/*
 * Shows the cart's action sheet. onCreateView reads the signed-in flag from the first value of
 * navigationFlags, shows either the checkout button or the login button, and gives each of the
 * three buttons a BottomSheetClickListener kind. The sheet's view and view model reach
 * BaseDialogFragment through rootView and dialogViewModel.
 */
package app.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.factory.AppViewModelFactory
import app.main.MainViewModel
import base.BaseDialogFragment
import base.CheckoutListener
import databinding.CartSheetBinding

/**
 * The cart's actions (BottomSheetClickListener): checkout (0) and empty the cart (1); signed out,
 * log in first.
 */
class BottomSheetFragment : BaseDialogFragment() {
    var binding: CartSheetBinding? = null

    /** The main screen's view model (CartViewModel): the actions run in its scope. */
    val mainViewModel: MainViewModel by activityViewModels<CartViewModel> { AppViewModelFactory(requireActivity().application, 24) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CartSheetBinding.inflate(inflater, container, false)
        // A missing flags value counts as signed out, so only the login button shows.
        val signedIn = mainViewModel.navigationFlags.value?.first == true
        binding.submitButton.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.loginButton.visibility = if (signedIn) View.GONE else View.VISIBLE
        binding.submitButton.setOnClickListener(BottomSheetClickListener(this, 0))
        binding.clearButton.setOnClickListener(BottomSheetClickListener(this, 1))
        binding.loginButton.setOnClickListener(BottomSheetClickListener(this, 4))
        // rootView uses binding!! and throws while binding is null, so binding is set here before
        // super.onCreateView returns the view.
        this.binding = binding
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun rootView(): View = binding!!.root

    override fun dialogViewModel(): CheckoutListener = mainViewModel
}
