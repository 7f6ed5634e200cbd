/*
 * Holds the unread notification count and refreshes it from the shop API in viewModelScope, off
 * the main thread.
 */
package app.notifications.ui

import android.app.Application
import app.data.repository.SiteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network.ApiFactory
import app.network.ApiService
import base.CheckoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/** The notifications screen's view model, over the shop's repository. */
class NotificationViewModel(application: Application, @JvmField val repository: SiteRepository) :
    CheckoutListener(application) {
    /** app.ui.items.ViewModelFactory's constructor; the saved state holds nothing of this model's. */
    constructor(application: Application, repository: SiteRepository, handle: SavedStateHandle) :
        this(application, repository)

    /** The unread notifications (the toolbar badge); the notifications page sets it. */
    val count = MutableLiveData<Int?>()

    /** Asks the shop for the unread count again; a failed request leaves the count as it was. */
    fun refresh() {
        // The request blocks, so it runs on the IO dispatcher, and postValue hands the result back
        // to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new client for the base URL in force, built on every refresh.
                val api = ApiFactory.create(getApplication(), ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
                val response = api.unopenedNotificationCount.execute()
                // A successful reply may carry a null total, which is posted as null; a failed
                // reply posts nothing.
                if (response.isSuccessful) count.postValue(response.body()?.total)
            } catch (e: Exception) {
                // Network and parsing errors are logged and the count is kept.
                AppLogger.logError(e, "unread notification count")
            }
        }
    }
}
