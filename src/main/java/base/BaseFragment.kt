/*
 * Base for the app's screens, built on DialogFragment so one class can be embedded or shown as a
 * dialog. show() marks the instance, and onCreate turns dialog mode off for every other first
 * creation. A screen exposes its view model through screenViewModel or checkoutListener, which
 * baseViewModel and getListener resolve. It also supplies activity-scoped view models and a view
 * model factory keyed by class. A main-thread handler is cleared with the view, and there are
 * helpers for navigation, toasts and dialogs.
 */
package base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.CheckoutViewModel
import app.data.repository.SiteRepository
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.cart.CartViewModel
import app.factory.AppViewModelFactory
import app.billing.BillingViewModel
import app.main.MainViewModel
import app.notifications.ui.NotificationViewModel
import app.ui.items.ItemListViewModel
import app.ui.items.ItemsViewModel
import app.ui.items.ItemActionDelegate
import com.braronia.app.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The base of the app's fragments: the screen's view model and root view, and navigation. A
 * DialogFragment, so a screen can also be shown as a dialog with show(); added to a container (or
 * with no container, as a pager page) it is a plain fragment.
 */
abstract class BaseFragment : DialogFragment(), ItemActionDelegate {
    /**
     * The screen's own model wins. checkoutListener is tried only when screenViewModel returns
     * null, and both default to null.
     */
    open val baseViewModel: CheckoutListener? get() = screenViewModel() ?: checkoutListener()

    /**
     * view is null before onCreateView returns and after onDestroyView, so this is too.
     */
    open val rootView: View? get() = view

    /** Whether the screen is busy; showError/showEmptyState/hideLoading clear it. */
    var isLoading = false

    /** Main-thread handler for the screen's delayed actions; cleared with the view. */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by show() and not saved, which is why onCreate acts only when there is no saved
     * state.
     */
    private var shownAsDialog = false

    /** The main screen's view model (the one MainActivity holds: CartViewModel, AppViewModelFactory kind 24). */
    override val mainViewModel: MainViewModel by activityViewModels<CartViewModel> { AppViewModelFactory(requireActivity().application, 24) }

    open fun layoutRoot(): View? = rootView

    open fun screenViewModel(): CheckoutListener? = null

    open fun getListener(): CheckoutListener? = baseViewModel

    open fun initViews() {}

    /** The screen's view model, for screens that name it this way (screenViewModel's twin). */
    protected open fun checkoutListener(): CheckoutListener? = null

    /** The screen's content view, once it is built. */
    open fun contentView(): View? = layoutRoot()

    /** Brings the screen's views up to date; called each time the screen is resumed. */
    open fun refreshView() {}

    /** The activity's sign-in view model, shared by its screens. */
    fun checkoutViewModel(): CheckoutViewModel {
        val application = requireActivity().application
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CheckoutViewModel(application, SiteRepository(application)) as T
        }
        // Scoped to the activity, so every screen in it gets one instance. The factory runs only
        // when none exists yet.
        return ViewModelProvider(requireActivity(), factory).get(CheckoutViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, after the view is created.
        refreshView()
    }

    open fun onNoAction() {}

    /** Hooks a screen may fill: its setup, and a step that some screens leave empty. */
    open fun onSetup() {}

    open fun onEmptyHook() {}

    /** The screen's view model, for screens that name it this way. */
    open fun getViewModelBase(): CheckoutListener? = baseViewModel

    /** Scrolls [scrollView] so that [view] shows; a screen with a message ([text]) shows it there. */
    fun scrollToView(view: View, scrollView: ViewGroup, text: String?) {
        // Nothing scrolls unless text is non-empty. post moves the scroll to a later main-thread
        // turn. view.top is measured from view's parent, so view should be a direct child of the
        // scroll view's content.
        if (!text.isNullOrEmpty()) scrollView.post { scrollView.scrollTo(0, view.top) }
    }

    /** Runs [action] on the main thread after [delayMillis]; dropped with the view. */
    fun runDelayed(action: Runnable, delayMillis: Long) {
        handler.postDelayed(action, delayMillis)
    }

    /** The activity, whose toolbar the screen titles. */
    fun toolbarHost(): BaseActivity = requireActivity() as BaseActivity

    fun getHostCallback(): androidx.fragment.app.FragmentActivity = requireActivity()

    fun navigate(directions: NavDirections) {
        // findNavController throws IllegalStateException when the fragment is not hosted by a
        // NavHostFragment.
        findNavController().navigate(directions)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Set before super.show, because show adds the fragment and onCreate then reads the flag.
        shownAsDialog = true
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super runs first because DialogFragment's onCreate sets showsDialog from whether there
        // is a container and restores it from saved state. The next line then overrides it only on
        // a first creation.
        super.onCreate(savedInstanceState)
        // DialogFragment shows a dialog whenever it has no container; only show() asks for one.
        if (!shownAsDialog && savedInstanceState == null) showsDialog = false
    }

    /** The root view a screen builds itself (by default the rootView property). */
    open fun rootView(): View? = rootView

    /** A screen that builds its root view itself returns super.onCreateView: that root view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState) ?: rootView()

    /** The activity's toolbar (activity_main's). */
    fun toolbar(): Toolbar = requireActivity().findViewById<View>(R.id.toolbar) as Toolbar

    /** Shows the error [errorRes] under a form field, or clears it when there is none. */
    open fun showFieldError(layout: TextInputLayout, isValid: Boolean, errorRes: Int?, hideIcon: Boolean) {
        // A null errorRes sets the error to null, which removes any error shown under the field.
        layout.error = if (errorRes == null) null else requireContext().getString(errorRes)
    }

    override fun onDestroyView() {
        // Pending runDelayed actions are dropped here, so none runs once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    open fun hideLoading() {
        // showEmptyState and showError both go through here, so an override also runs for them.
        isLoading = false
    }

    open fun showEmptyState() {
        hideLoading()
    }

    open fun showError(message: String?) {
        hideLoading()
        // requireContext throws when the fragment is not attached, so errors must be shown while
        // it is.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * The factory for the view models a screen asks for by class (`by viewModels { viewModelFactory }`):
     * AppViewModelFactory with the kind that builds that class. ItemViewModel gets an ItemsViewModel.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Order matters. ItemListViewModel is matched by exact class first. The next test
                // is true for ItemsViewModel and any of its supertypes, so such a request is built
                // as kind 18. Each read of viewModelFactory creates a new factory object.
                val kind = when {
                    modelClass == ItemListViewModel::class.java -> 21
                    modelClass.isAssignableFrom(ItemsViewModel::class.java) -> 18
                    modelClass == BillingViewModel::class.java -> 25
                    modelClass == NotificationViewModel::class.java -> 12
                    else -> throw IllegalArgumentException("No view model kind for $modelClass")
                }
                // A new AppViewModelFactory is built per call; a class not listed above throws
                // before reaching it.
                @Suppress("UNCHECKED_CAST")
                return AppViewModelFactory(requireActivity().application, kind).create(modelClass) as T
            }
        }

    /** A question with two buttons; the positive one runs action, the negative one only closes it. */
    fun showDialog(title: String?, description: String?, positive: String, negative: String, action: () -> Unit) {
        // The dialog is built with requireContext, so the fragment must be attached. Cancelling it
        // with back or an outside tap runs no action.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(positive) { _, _ -> action() }
            .setNegativeButton(negative, null)
            .show()
    }

    /** An error in a dialog with an OK button; a null title shows none. */
    fun showErrorDialog(title: String?, message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
