/*
 * Base for the app's dialogs: subclasses supply the root view and a view model. The
 * activity-scoped CheckoutSharedViewModel is the same instance the activity's screens get. A
 * main-thread handler runs delayed actions until the view is destroyed.
 */
package base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/**
 * The base of the app's dialogs: the dialog's view model and root view, the state shared with
 * the screens of its activity, and a handler for its delayed actions.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Main-thread handler for the dialog's delayed actions; cleared with the view. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The dialog's root view, once it is built. */
    abstract fun rootView(): View

    /**
     * The dialog's own view model; each subclass decides where it comes from.
     */
    abstract fun dialogViewModel(): CheckoutListener

    /** The activity's checkout state, shared with its screens. */
    fun activityViewModel(): CheckoutSharedViewModel =
        ViewModelProvider(requireActivity())[CheckoutSharedViewModel::class.java]

    /** A dialog that builds its root view itself returns super.onCreateView: that root view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rootView()

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so no pending action runs against a view being torn
        // down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
