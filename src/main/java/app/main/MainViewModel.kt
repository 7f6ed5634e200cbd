package app.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.CheckoutListener

/**
 * The main screen's view model (stand-in until helper M's lands; only what CallbackDispatcher
 * uses): a refresh, the progress indicator and the toolbar title the pages ask for.
 */
abstract class MainViewModel(application: Application) : CheckoutListener(application) {
    /** True while a page's request runs. */
    val progress = MutableLiveData<Boolean>()

    val toolbarTitle = MutableLiveData<String>()

    abstract fun reload()

    fun refresh() = reload()

    fun showProgress() = progress.postValue(true)

    fun hideProgress() = progress.postValue(false)

    fun setToolbarTitle(title: String) = toolbarTitle.postValue(title)
}
