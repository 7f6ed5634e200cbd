package app.notifications.ui

import android.app.Application
import app.data.repository.SiteRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.CheckoutListener

/** The notifications screen's view model, over the shop's repository. */
class NotificationViewModel(application: Application, @JvmField val repository: SiteRepository) :
    CheckoutListener(application) {
    /** app.ui.items.ViewModelFactory's constructor; the saved state holds nothing of this model's. */
    constructor(application: Application, repository: SiteRepository, handle: SavedStateHandle) :
        this(application, repository)

    /** The unread notifications (the toolbar badge); the notifications page sets it. */
    val count = MutableLiveData<Int?>()
}
