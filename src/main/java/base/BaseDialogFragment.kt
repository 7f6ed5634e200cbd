package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/**
 * The base of the checkout's dialogs: the dialog's view model and root view, and the checkout
 * state of its activity. Added to a container it shows as a plain fragment.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** The view the dialog built in onCreateView before calling super. */
    abstract fun rootView(): View

    abstract fun dialogViewModel(): CheckoutListener

    /** The activity's checkout state, shared with its steps. */
    fun activityViewModel(): CheckoutSharedViewModel =
        ViewModelProvider(requireActivity())[CheckoutSharedViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rootView()
}
