/*
 * Base for checkout steps, which supply a view model and a content view. BaseFragment's screen
 * model resolves to getViewModel, and onCreateView returns getContentView. onFragmentReady runs
 * once the view exists. The steps share one activity-scoped CheckoutSharedViewModel, through which
 * setProgressState reports the busy state.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

/**
 * The base of the checkout steps: the step's view model and content view, the state shared with
 * the other steps of the activity, progress and errors.
 */
abstract class BaseCheckoutFragment : BaseFragment() {
    /** Called once the content view is created. */
    open fun onFragmentReady() {}

    abstract fun getViewModel(): CheckoutListener

    abstract fun getContentView(): View

    /**
     * Routes BaseFragment's baseViewModel and getListener to the step's own model.
     */
    override fun screenViewModel(): CheckoutListener? = getViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getContentView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentReady()
    }

    /** The activity's checkout state, shared by its steps. */
    fun sharedModel(): CheckoutSharedViewModel =
        ViewModelProvider(requireActivity())[CheckoutSharedViewModel::class.java]

    /** Null counts as not busy. */
    fun setProgressState(loading: Boolean?) {
        // For example, null and false both store false.
        sharedModel().progressState.value = loading == true
    }
}
