package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.checkout.CheckoutManager
import app.api.ArticleEntity
import app.checkout.StoreStatus
import com.braronia.app.core.models.Category
import com.braronia.app.core.models.User
import event.Event

/**
 * The activity-wide view model: the pages post here what the hosting activity must do (open a
 * page, show a dialog, refresh), and the activity observes it. Each stream's value type is the
 * one its observer in MainActivity reads.
 */
class RootViewModel(application: Application) : AndroidViewModel(application) {
    /** The signed-in state; false after a sign-out. */
    val sessionFlow = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<Event<Boolean>>()
    val openOrderEvent = MutableLiveData<Event<Category>>()
    val openCartEvent = MutableLiveData<Event<Any>>()
    val openStoreEvent = MutableLiveData<Event<String>>()
    val openProductEvent = MutableLiveData<Event<String>>()
    val openCategoryEvent = MutableLiveData<Event<Boolean>>()
    val openRewardsEvent = MutableLiveData<Event<Boolean>>()
    val openProfileEvent = MutableLiveData<Event<Boolean>>()
    val openOrdersEvent = MutableLiveData<Event<Boolean>>()
    val openArticlesEvent = MutableLiveData<Event<Boolean>>()
    val openWebEvent = MutableLiveData<Event<Boolean>>()
    val openScannerEvent = MutableLiveData<Event<Boolean>>()
    val showMessageEvent = MutableLiveData<Event<Any>>()
    val showErrorEvent = MutableLiveData<Event<Any>>()
    val showDialogEvent = MutableLiveData<Event<Any>>()
    val showLoadingEvent = MutableLiveData<Event<Any>>()
    val loadingState = MutableLiveData<User>()
    val statusState = MutableLiveData<StoreStatus?>()
    val logoutEvent = MutableLiveData<Event<Any>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val navigateEvent = MutableLiveData<Event<Boolean>>()
    val pageEvent = MutableLiveData<Event<Any>>()
    val selectTabEvent = MutableLiveData<Event<Any>>()
    val updateEvent = MutableLiveData<Event<Boolean>>()
    val restartEvent = MutableLiveData<Event<ArticleEntity>>()

    /**
     * Reads the store status from the checkout settings again; without [force] only when none is
     * known yet. Nothing is posted before the settings have loaded.
     */
    fun refreshStatus(force: Boolean) {
        if (!force && statusState.value != null) return
        val manager = CheckoutManager.getInstance(getApplication())
        if (manager.hasSettings()) statusState.value = manager.getStoreStatus()
    }

    /** Opens the order with this uuid (from a notification). */
    fun select(orderUuid: String) {
        openStoreEvent.value = Event(orderUuid)
    }

    fun signedOut() {
        sessionFlow.value = false
        updateEvent.value = Event(false)
    }
}
