package app.notifications.ui

import android.app.Application
import app.data.repository.SiteRepository
import androidx.lifecycle.MutableLiveData
import base.CheckoutListener

/** The notifications screen's view model, over the shop's repository. */
class NotificationViewModel(application: Application, @JvmField val repository: SiteRepository) :
    CheckoutListener(application) {
    /** The unread notifications (the toolbar badge); the notifications page sets it. */
    val count = MutableLiveData<Int?>()
}
