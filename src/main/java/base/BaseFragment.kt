package base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** The base of the app's fragments: the screen's view model and root view, and navigation. */
abstract class BaseFragment : Fragment() {
    open val baseViewModel: CheckoutListener? get() = screenViewModel()

    open val rootView: View? get() = view

    open fun layoutRoot(): View? = rootView

    open fun screenViewModel(): CheckoutListener? = null

    open fun initViews() {}

    open fun onNoAction() {}

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }
}
