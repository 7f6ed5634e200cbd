/*
 * Relays messages between the pages and the hosting activity. Each stream is a MutableLiveData
 * that a page sets and the activity observes. One-shot actions are wrapped in UiStateEvent, while
 * lasting states (session, store status, loading user) are held as plain values. refreshStatus is
 * the only logic here; it pulls the store status from CheckoutManager's singleton. Every setter
 * here uses setValue, so callers must be on the main thread.
 */
package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.checkout.CheckoutManager
import app.checkout.StoreStatus
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.User
import app.ui.UiStateEvent

/**
 * The activity-wide view model: the pages post here what the hosting activity must do (open a
 * page, show a dialog, refresh), and the activity observes it. Each stream's value type is the
 * one its observer in MainActivity reads.
 */
class RootViewModel(application: Application) : AndroidViewModel(application) {
    /** The signed-in state; false after a sign-out. */
    val sessionFlow = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<UiStateEvent<Boolean>>()
    val openOrderEvent = MutableLiveData<UiStateEvent<Category>>()
    val openCartEvent = MutableLiveData<UiStateEvent<Any>>()
    val openStoreEvent = MutableLiveData<UiStateEvent<String>>()
    val openProductEvent = MutableLiveData<UiStateEvent<String>>()
    val openCategoryEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openRewardsEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openProfileEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openOrdersEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openArticlesEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openWebEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val openScannerEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val showMessageEvent = MutableLiveData<UiStateEvent<Any>>()
    val showErrorEvent = MutableLiveData<UiStateEvent<Any>>()
    val showDialogEvent = MutableLiveData<UiStateEvent<Any>>()
    val showLoadingEvent = MutableLiveData<UiStateEvent<Any>>()
    val loadingState = MutableLiveData<User>()
    val statusState = MutableLiveData<StoreStatus?>()
    val logoutEvent = MutableLiveData<UiStateEvent<Any>>()
    val refreshEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val navigateEvent = MutableLiveData<UiStateEvent<Boolean>>()
    val pageEvent = MutableLiveData<UiStateEvent<Any>>()
    val selectTabEvent = MutableLiveData<UiStateEvent<Any>>()
    val updateEvent = MutableLiveData<UiStateEvent<Boolean>>()

    /** The location chosen on the locations page while the cart holds another's items, until "Clear cart?" is answered. */
    var pendingLocation: ApiLocation? = null

    /**
     * Reads the store status from the checkout settings again; without [force] only when none is
     * known yet. Before the settings have loaded (no location chosen yet) the status is null.
     */
    fun refreshStatus(force: Boolean) {
        // Without force, a known status is kept and nothing is read. A null status, whether never
        // read or left null because settings were missing, is read again on every call.
        if (!force && statusState.value != null) return
        val manager = CheckoutManager.getInstance(getApplication())
        // Checking hasSettings first keeps getStoreStatus from being asked before any settings
        // exist. The null that results lets the next non-forced call try again.
        statusState.value = if (manager.hasSettings()) manager.getStoreStatus() else null
    }

    /** Opens the order with this uuid (from a notification). */
    fun select(orderUuid: String) {
        openStoreEvent.value = UiStateEvent(orderUuid)
    }

    fun signedOut() {
        // The session turns false before updateEvent is posted, so an observer of both sees them
        // in that order.
        sessionFlow.value = false
        updateEvent.value = UiStateEvent(false)
    }
}
