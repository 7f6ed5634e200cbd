/*
 * The main screen's shared state: LiveData fields that the pages and the activity observe, plus
 * the methods that fill them. loadCounts is the central refresh: inside the view model's scope it
 * reads the session, then sets the navigation flags, the order count, the first-install flag and
 * the store status, in that order. Subclasses supply reload, which refresh, launchRefresh and
 * several sheet actions call.
 */
package app.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiItem
import app.api.ArticleEntity
import app.api.OrderSettings
import app.checkout.CheckoutManager
import app.checkout.OpenStatus
import app.checkout.ScheduledOpenStatus
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.ui.UiStateEvent
import base.CheckoutListener
import cartevents.CartEvent
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/** The store state the main screen styles itself by. */
class MainStatus(@JvmField val details: Details?) {
    /**
     * Both flags can be null; refreshStatus always sets both, each true only for its matching
     * status type.
     */
    class Details(val isOpen: Boolean?, val isScheduled: Boolean?)
}

/**
 * The main screen's view model: the navigation flags, the store status, the counts and the
 * events the pages raise for the activity. app.cart.CartViewModel (AppViewModelFactory kind 24)
 * is the one MainActivity gets.
 */
abstract class MainViewModel(application: Application) : CheckoutListener(application) {
    val app: Application get() = getApplication()

    /** The signed-in customer's stored orders; null while signed out, when the profile and rewards pages leave the back stack. */
    val orderCount = MutableLiveData<Int?>()
    val statusLiveData = MutableLiveData<MainStatus?>()
    /** The cart's item count (the cart badge). */
    val cartItemCount = MutableLiveData<Int?>()
    val showLocations = MutableLiveData<Boolean>()
    /** (signedIn, rewardsEnabled, articlesEnabled): the bottom navigation is built from it. */
    val navigationFlags = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()
    val firstInstall = MutableLiveData<Boolean>()
    val chosenLocation = MutableLiveData<Location?>()
    val toast = MutableLiveData<OrderSettings?>()
    val alertEvent = MutableLiveData<UiStateEvent<ApiItem>>()
    val actionEvent = MutableLiveData<UiStateEvent<CartEvent>>()
    val ordersChecked = MutableLiveData<Boolean?>()
    val promptLogin = MutableLiveData<UiStateEvent<Boolean>>()
    val flag = MutableLiveData<Boolean?>()
    @JvmField
    val promoLabel = MutableLiveData<UiStateEvent<String>>()
    /** The article (page 18), the item (page 8) and the search text (pages 4 and 6) to show. */
    val selectedArticle = MutableLiveData<ArticleEntity?>()
    val selectedItem = MutableLiveData<ApiItem?>()
    val searchText = MutableLiveData<String>()
    val selectedOrderUuid = MutableLiveData<String?>()
    /** An article row was tapped (ItemAction); MainActivity opens it on page 18. */
    val openArticleEvent = MutableLiveData<UiStateEvent<ArticleEntity>>()

    /** True while a page's request runs (FeedbackDialog, RatingDialog). */
    val progress = MutableLiveData<Boolean>()

    /** The title a page asks the toolbar to show (ArticleFragment). */
    val toolbarTitle = MutableLiveData<String>()

    abstract fun reload()

    /** A page asks for the main data again (CallbackDispatcher kind 10). */
    fun refresh() = reload()

    /**
     * The progress setters post, so they can be called from any thread; if several posts come
     * before the main thread runs, only the last is delivered.
     */
    fun showProgress() = progress.postValue(true)

    fun hideProgress() = progress.postValue(false)

    fun setToolbarTitle(title: String) = toolbarTitle.postValue(title)

    fun setTitle(title: String) = setToolbarTitle(title)

    /** The events the pages raise for the activity. */
    val events: LiveData<UiStateEvent<CartEvent>> get() = actionEvent

    /** The session and the settings decide the navigation; the checkout settings the status. */
    fun loadCounts() {
        viewModelScope.launch {
            val user = try {
                // A failed session read counts as signed out: the flags show signed out and the
                // order count becomes null.
                SiteRepository(app).loggedUser()
            } catch (e: Exception) {
                AppLogger.error(e, "session read failed")
                null
            }
            val res = app.resources
            navigationFlags.value = Triple(user != null, res.getBoolean(R.bool.rewards_enabled), res.getBoolean(R.bool.articles_enabled))
            // The order count is read from the database on the IO dispatcher. When signed out it
            // is null, and no query runs.
            orderCount.value = if (user == null) null else withContext(Dispatchers.IO) { SooDatabase.getInstance(app).orderDao().count() }
            firstInstall.value = PreferenceStore.holder.getInstance(app).isFirstInstall
            refreshStatus()
        }
    }

    private fun refreshStatus() {
        val manager = CheckoutManager.getInstance(app)
        // Without checkout settings the status is left as it was, not cleared.
        if (!manager.hasSettings()) return
        val status = manager.getStoreStatus()
        // Only OpenStatus makes isOpen true, and only ScheduledOpenStatus makes isScheduled true;
        // any other status makes both false.
        statusLiveData.value = MainStatus(MainStatus.Details(status is OpenStatus, status is ScheduledOpenStatus))
    }

    /**
     * Runs the same refresh as loadCounts, store status included.
     */
    fun syncSettings() = loadCounts()

    /** After a payment: the cart and the counts again. */
    fun launchRefresh() {
        // reload runs first; loadCounts then starts its own coroutine.
        reload()
        loadCounts()
    }

    /** A scheduled order's time was edited; the checkout takes the new time. */
    fun launchEdit(timeStamp: String) {
        val manager = CheckoutManager.getInstance(app)
        // The new time reaches the checkout only when it has settings; the counts and the status
        // refresh either way.
        if (manager.hasSettings()) manager.notifyOpeningTimes(timeStamp, null)
        loadCounts()
    }

    fun handleItem(item: ApiItem?) {
        // Set directly, so this must run on the main thread, unlike openArticle and openOrder,
        // which post.
        selectedItem.value = item
    }

    fun openArticle(article: ArticleEntity) {
        selectedArticle.postValue(article)
    }

    fun openOrder(orderUuid: String) {
        selectedOrderUuid.postValue(orderUuid)
    }

    fun submitSearch(text: String) {
        searchText.value = text
    }
}
