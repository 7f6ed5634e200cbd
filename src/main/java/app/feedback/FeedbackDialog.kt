/*
 * A dialog that shares the activity's main view model so it can clear the shared progress flag.
 * activityViewModels returns the activity's existing instance and uses the factory only when none
 * exists yet.
 */
package app.feedback

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.cart.CartViewModel
import app.factory.AppViewModelFactory
import app.main.MainViewModel

/** The feedback form; it closes once the feedback is sent. */
class FeedbackDialog : DialogFragment() {
    /** The main screen's view model (the one MainActivity holds: CartViewModel, AppViewModelFactory kind 24); it shows the progress. */
    val mainViewModel: MainViewModel by activityViewModels<CartViewModel> { AppViewModelFactory(requireActivity().application, 24) }

    fun hideProgress() = mainViewModel.hideProgress()
}
