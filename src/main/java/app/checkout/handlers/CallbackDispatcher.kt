/*
 * Routes one function type to twenty-one numbered kinds plus a fallback for any other value, and
 * each body casts target and the argument to the exact types it expects. Some kinds build and
 * return a LiveData, either from a view-model call wrapped in the liveData builder or from a
 * repository-backed resource LiveData, so the caller observes the result. The other kinds update
 * views, adapters, dialogs or an activity directly and return Unit. Several bodies switch on a
 * Resource's status, moving the screen between a loading state, success content and an error
 * message. Passing a target or argument of the wrong type for the given kind fails at the cast
 * with a ClassCastException.
 */
package app.checkout.handlers

import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import unnamed.SortComparator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewManagerFactory
import com.braronia.app.R
import com.braronia.app.core.models.User
import com.braronia.app.splash.MaintenanceFragment
import com.braronia.app.user.delete.DeleteAccountActivity
import com.braronia.app.user.delete.ReasonFragment
import com.braronia.app.user.login.AccountsFragment
import app.checkout.CheckoutViewModel
import app.address.AddressViewModel
import app.api.ArticleEntity
import app.api.AppSettings
import app.api.AppSettingsCheck
import app.api.Tips
import app.article.ArticleFragment
import app.cart.CartFragment
import app.data.repository.LocationResourceLiveData
import app.data.repository.UserResourceLiveData
import app.search.DetailViewModel
import app.ui.popup.MessageDialog
import app.extensions.TipOptions
import app.feedback.FeedbackDialog
import app.feedback.RatingCompleteListener
import app.feedback.RatingDialog
import result.Failure
import result.PointsSuccess
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import app.gallery.LocationsViewModel
import app.location.LocationsFragment
import logging.AppLogger
import app.main.MainViewModel
import app.main.showErrorDialog
import app.main.showSuccessDialog
import app.menu.StepOneViewModel
import app.notifications.UnreadBadge
import app.pricing.PriceCalculator
import app.profile.BiometricFragment
import com.braronia.app.user.login.LoginFragment
import app.review.ReviewViewModel
import summary.TipAdapter
import util.NullabilityUtils
import app.wallet.WalletViewModel
import kotlinx.coroutines.launch

// Shared single-argument callback for several screens; [kind] selects which body runs on [target].
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The result is whatever the chosen branch yields: a LiveData for kinds 0, 1, 2, 3, 5, 8 and
     * 19, a LiveData or null for kind 15, and Unit for every other kind.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = target as SettingsViewModel
                val user = obj as User?
                liveData {
                    // The liveData block runs only once the returned LiveData gains an active
                    // observer, so loadUserSettings is not called until something observes it; a
                    // null user is passed through unchanged.
                    emit(viewModel.loadUserSettings(user))
                }
            }

            1 -> {
                val viewModel = target as DetailViewModel
                val user = obj as User?
                val uuid = user?.uuid
                // A null or empty uuid skips the repository entirely and yields an immediate
                // success holding an empty list, so observers still receive a settled state
                // instead of nothing.
                if (uuid != null && uuid.length != 0) {
                    // The resource LiveData is tied to the view model's scope, so its work stops
                    // when that view model is cleared.
                    UserResourceLiveData(viewModel.viewModelScope, viewModel.repository, uuid).result as LiveData<Resource<Any?>>
                } else {
                    MutableLiveData(Resource.success(emptyList<Any?>()))
                }
            }

            2 -> {
                val viewModel = target as StepOneViewModel
                val pair = obj as Pair<*, *>?
                liveData {
                    // Same deferred pattern as kind 0: loadMenu runs when the LiveData is first
                    // observed, receiving the pair as given, null included.
                    emit(viewModel.loadMenu(pair))
                }
            }

            3 -> {
                val viewModel = target as WalletViewModel
                val pair = obj as Pair<*, *>?
                liveData {
                    emit(viewModel.loadWallet(pair))
                }
            }

            4 -> {
                val adapter = target as TipAdapter
                // The index is stored exactly as given, null included, and notifyDataSetChanged
                // rebinds every row so the previously and newly highlighted tips both redraw.
                adapter.selectedIndex = obj as Int?
                adapter.notifyDataSetChanged()
                Unit
            }

            5 -> {
                val viewModel = target as ReviewViewModel
                val tips = obj as Tips?
                if (!TipOptions.hasTips(tips)) {
                    MutableLiveData(Failure(null))
                } else {
                    val checkoutManager = viewModel.checkoutManager
                    // A total of zero or less yields a Failure carrying the table-update error
                    // string, and no options are built.
                    if (checkoutManager.calculateTotal() > 0L) {
                        val options = ArrayList<Pair<Double, Long>>()
                        // The selected tip comes from defaultTip when it is present, otherwise
                        // from parsing defaultValue as an amount.
                        val selectedTip = tips?.defaultTip?.toDouble()
                            ?: PriceCalculator.parseAmount(tips?.defaultValue)
                        // At most four preset tips are offered
                        val tipValues: MutableList<Double>? = if (TipOptions.tipList(tips).size > 4) {
                            // With five or more tips only the first four are kept, for example [5,
                            // 10, 15, 20, 25] becomes [5, 10, 15, 20].
                            TipOptions.tipList(tips).subList(0, 4)
                        } else if (tips != null) {
                            TipOptions.tipList(tips)
                        } else {
                            null
                        }
                        // A selected tip that is not among the presets replaces the first one
                        if (NullabilityUtils.isValidAmount(selectedTip) && tipValues != null && !tipValues.contains(selectedTip)) {
                            // The list keeps its size: presets [5, 10, 15, 20] with a selected tip
                            // of 12 become [12, 10, 15, 20].
                            tipValues.removeAt(0)
                            tipValues.add(0, selectedTip)
                        }
                        if (tipValues != null) {
                            for (tip in tipValues) {
                                // Each option pairs the tip with the amount that
                                // PriceCalculator.percentOf computes from the tip and the current
                                // subtotal.
                                val subtotal = checkoutManager.getSubtotal()
                                val amount = PriceCalculator.percentOf(PriceCalculator.toDecimal(tip), subtotal)
                                // Tips of zero or less are left out of the options, although their
                                // amount is still computed.
                                if (tip > 0.0) {
                                    options.add(Pair(tip, amount))
                                }
                            }
                        }
                        if (options.size > 1) {
                            // Sorting with SortComparator(6) happens only when at least two
                            // options exist, so the selected index below refers to the sorted
                            // order.
                            options.sortWith(SortComparator(6))
                        }
                        // singleOrNull yields null when no option or more than one option matches
                        // the selected tip, so a duplicated tip value leaves no tip selected.
                        val selected = options.singleOrNull { it.first == selectedTip }
                        if (selected != null) {
                            val index = options.indexOf(selected)
                            // selectTip runs in a coroutine on the view-model scope, so it can
                            // finish after the LiveData below has already been returned.
                            viewModel.viewModelScope.launch {
                                viewModel.selectTip(index)
                            }
                        }
                        MutableLiveData(PointsSuccess(options))
                    } else {
                        MutableLiveData(Failure(viewModel.context.getString(R.string.error_table_update)))
                    }
                }
            }

            6 -> {
                val fragment = target as CartFragment
                val list = obj as List<Any?>?
                if (NullabilityUtils.hasItems(list)) {
                    (fragment.binding!!.content as RecyclerView).visibility = 0
                    // With items the list is made visible and the adapter receives them; with a
                    // null or empty list the RecyclerView is set to GONE and the adapter keeps its
                    // previous items.
                    val adapter = fragment.adapter
                    adapter.items = list ?: emptyList()
                    adapter.notifyDataSetChanged()
                } else {
                    (fragment.binding!!.content as RecyclerView).visibility = 8
                }
                Unit
            }

            7 -> {
                val fragment = target as ArticleFragment
                val article = obj as ArticleEntity?
                val url = article?.url
                // The article's uuid and url are logged before the check, so a null article logs
                // both as null.
                AppLogger.logger.debug("Article ${article?.uuid} url $url")
                // A null or empty url closes the screen; otherwise the page loads and the toolbar
                // title falls back to an empty string when the article has no title.
                if (url != null && url.length != 0) {
                    (fragment.requireBinding().webView as WebView).loadUrl(url)
                    fragment.mainViewModel.setToolbarTitle(article?.title ?: "")
                } else {
                    fragment.closeScreen()
                }
                Unit
            }

            8 -> {
                // Builds a location resource LiveData for the given coordinates with null as its
                // last argument; a null LatLng is passed on unchanged.
                val viewModel = target as LocationsViewModel
                val latLng = obj as LatLng?
                LocationResourceLiveData(viewModel.viewModelScope, viewModel.repository, latLng, null).result as LiveData<Resource<Any?>>
            }

            9 -> {
                val fragment = target as LocationsFragment
                val resource = obj as Resource<*>
                // The status decides which of three views is shown: the shimmer while loading, the
                // list or a message on success, and a message on error; NOT_FOUND leaves every
                // view untouched.
                when (resource.status) {
                    Status.SUCCESS -> {
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).visibility = 8
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                        // A successful but null or empty list is shown as the generic
                        // something-went-wrong message rather than as an empty list.
                        val list = resource.data as List<Any?>?
                        if (NullabilityUtils.hasItems(list)) {
                            (fragment.binding!!.locationList as RecyclerView).visibility = 0
                            (fragment.binding!!.messageText as TextView).visibility = 8
                            fragment.locationAdapter.submit(list)
                        } else {
                            (fragment.binding!!.messageText as TextView).visibility = 0
                            (fragment.binding!!.messageText as TextView).text = fragment.getString(R.string.request_something_went_wrong)
                            (fragment.binding!!.locationList as RecyclerView).visibility = 8
                        }
                    }

                    Status.ERROR -> {
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).visibility = 8
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                        (fragment.binding!!.messageText as TextView).visibility = 0
                        val textView = fragment.binding!!.messageText as TextView
                        // An error without its own message falls back to the same generic text
                        // used for an empty result.
                        val message = resource.message ?: fragment.getString(R.string.request_something_went_wrong)
                        textView.text = message
                        (fragment.binding!!.locationList as RecyclerView).visibility = 8
                    }

                    Status.LOADING -> {
                        (fragment.binding!!.messageText as TextView).visibility = 8
                        (fragment.binding!!.locationList as RecyclerView).visibility = 8
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).visibility = 0
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).startShimmer()
                    }

                    Status.NOT_FOUND -> {}
                }
                Unit
            }

            10 -> {
                val viewModel = target as MainViewModel
                // The argument is ignored; refresh runs in a coroutine on the view-model scope and
                // this call returns Unit at once.
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
                Unit
            }

            11 -> {
                val badge = target as UnreadBadge
                val count = obj as Int?
                AppLogger.logger.debug("unreadNotificationCount $count")
                // A null count counts as zero and hides the badge; counts above nine show as "9+",
                // so 12 displays "9+" while 7 displays "7".
                val intValue = count ?: 0
                val textView = badge.binding!!.counter as TextView
                if (intValue > 0) {
                    textView.visibility = 0
                    textView.text = if (intValue > 9) "9+" else intValue.toString()
                } else {
                    textView.visibility = 8
                }
                Unit
            }

            12 -> {
                val dialog = target as FeedbackDialog
                val resource = obj as Resource<*>
                when (resource.status) {
                    // Success hides progress, shows a fixed thank-you toast for the long duration
                    // and dismisses the dialog.
                    Status.SUCCESS -> {
                        dialog.hideProgress()
                        Toast.makeText(dialog.activity, "Thank you for your feedback.", 1).show()
                        dialog.dismiss()
                    }

                    // An error hides progress but keeps the dialog open, and shows a toast only
                    // when the resource carries a message.
                    Status.ERROR -> {
                        dialog.hideProgress()
                        val message = resource.message
                        if (message != null) {
                            Toast.makeText(dialog.activity, message, 1).show()
                        }
                    }

                    Status.LOADING -> {
                        // Loading shows progress through the main view model, while success and
                        // error hide it through the dialog itself.
                        dialog.mainViewModel.showProgress()
                    }

                    Status.NOT_FOUND -> {}
                }
                Unit
            }

            13 -> {
                val dialog = target as RatingDialog
                val resource = obj as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        dialog.hideProgress()
                        // On success the in-app review flow is requested from the Play review API,
                        // and RatingCompleteListener receives the request's completion together
                        // with the manager and this dialog.
                        val manager = ReviewManagerFactory.create(dialog.requireActivity())
                        val task = manager.requestReviewFlow()
                        task.addOnCompleteListener(RatingCompleteListener(manager, dialog))
                    }

                    Status.ERROR -> {
                        dialog.hideProgress()
                        val message = resource.message
                        // An error without a message only hides progress; with a message, a
                        // MessageDialog carrying it and the platform OK label is shown.
                        if (message != null) {
                            val okText = dialog.getString(android.R.string.ok)
                            dialog.hideProgress()
                            MessageDialog.show(
                                dialog.requireActivity(), null, message, null, null, okText, true,
                                null, null, false, null, null
                            )
                        }
                    }

                    Status.LOADING -> {
                        dialog.mainViewModel.showProgress()
                    }

                    Status.NOT_FOUND -> {}
                }
                Unit
            }

            14 -> {
                val fragment = target as MaintenanceFragment
                val settings = obj as AppSettings?
                if (AppSettingsCheck.isEnabled(settings)) {
                    if (settings != null) {
                        val title = settings.maintenance?.title
                        if (title != null) {
                            (fragment.binding.title as TextView).text = title
                        }
                    }
                    if (settings != null) {
                        val message = settings.maintenance?.message
                        if (message != null) {
                            (fragment.binding.content as TextView).text = message
                        }
                    }
                }
                Unit
            }

            15 -> {
                val viewModel = target as AddressViewModel
                val user = obj as User?
                var result: LiveData<*>? = null
                // Unlike kind 1, a missing user or uuid returns null instead of an empty-success
                // LiveData, and an empty uuid is still passed on to the repository.
                if (user != null) {
                    val uuid = user.uuid
                    if (uuid != null) {
                        result = UserResourceLiveData(viewModel.viewModelScope, viewModel.repository, uuid).result as LiveData<Resource<Any?>>
                    }
                }
                result
            }

            16 -> {
                val activity = target as DeleteAccountActivity
                // The argument must be a non-null Boolean: true sets RESULT_OK and finishes the
                // activity, false does nothing.
                if (obj as Boolean) {
                    activity.setResult(-1)
                    activity.finish()
                }
                Unit
            }

            17 -> {
                val fragment = target as ReasonFragment
                // The argument must be a non-null String; the continue button is enabled only
                // while hasText accepts it.
                val text = obj as String
                (fragment.binding!!.continueButton as Button).isEnabled = NullabilityUtils.hasText(text)
                Unit
            }

            18 -> {
                val fragment = target as AccountsFragment
                val list = obj as List<Any?>?
                if (NullabilityUtils.hasItems(list)) {
                    (fragment.binding!!.accountList as RecyclerView).visibility = 0
                    val adapter = fragment.adapter
                    adapter.items = list ?: emptyList()
                    // Reset the open swipe rows before the new items are shown
                    val itemManager = adapter.itemManager
                    // Depending on the item manager's mode, either the set of open positions is
                    // emptied or the single open position is reset to -1, and every currently
                    // shown swipe layout is then closed before the rows rebind.
                    if (itemManager.mode == 2) {
                        itemManager.openPositions.clear()
                    } else {
                        itemManager.openPosition = -1
                    }
                    for (layout in itemManager.shownLayouts as HashSet<SwipeLayout>) {
                        layout.close(true, true)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    (fragment.binding!!.accountList as RecyclerView).visibility = 8
                }
                Unit
            }

            19 -> {
                val viewModel = target as CheckoutViewModel
                val user = obj as User?
                AppLogger.logger.debug(
                    "defaultUser " + user?.email + " useBiometric " + user?.useBiometric + " defaultUser " + user?.logged
                )
                // The user's email and biometric and logged flags are logged eagerly, but loadUser
                // runs only once the LiveData is observed.
                liveData {
                    emit(viewModel.loadUser(user))
                }
            }

            20 -> {
                val fragment = target as BiometricFragment
                val user = obj as User?
                (fragment.binding!!.biometricSwitch as SwitchCompat).isChecked = user != null && user.useBiometric
                Unit
            }

            else -> {
                // Any kind not matched above, including negative values and values above 20, ends
                // up here and must carry a LoginFragment and a Resource.
                val fragment = target as LoginFragment
                val resource = obj as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        fragment.hideProgress()
                        val title = fragment.getString(R.string.alert_success)
                        // The success message is the resource's data as a string, falling back to
                        // the user-updated text when the data is null.
                        val message = resource.data as String?
                            ?: fragment.getString(R.string.dialog_message_user_updated)
                        fragment.showSuccessDialog(title, message)
                    }

                    Status.ERROR -> {
                        fragment.hideProgress()
                        val title = fragment.getString(R.string.alert_error)
                        // An error without its own message falls back to the generic
                        // something-went-wrong text under the error title.
                        val message = resource.message
                            ?: fragment.getString(R.string.request_something_went_wrong)
                        fragment.showErrorDialog(title, message)
                    }

                    Status.LOADING -> {
                        fragment.showProgress()
                    }

                    Status.NOT_FOUND -> {}
                }
                Unit
            }
        }
    }
}
