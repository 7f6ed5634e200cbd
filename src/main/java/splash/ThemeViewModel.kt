/*
 * Loads the app settings for the splash screens and publishes the outcome through LiveData:
 * loadingState follows the request, setupState and maintenance carry the settings, and errorState
 * or phoneOnboarding say where an open store's screen goes. doAction, loadSplashUrl and
 * ThemeUpdateTask all end in the same loadSettings.
 */
package splash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppSettings
import app.data.repository.AppRepository
import base.CheckoutListener
import com.braronia.app.R
import app.ui.UiStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsStatus
import state.UiState

/**
 * The splash screen's state, shared by the onboarding fragments of the activity: the app settings
 * loaded from the backend, the splash background URL kept on the device, and the maintenance state.
 */
class ThemeViewModel(application: Application, private val repository: AppRepository) :
    CheckoutListener(application) {

    @JvmField
    val app: Application = application

    @JvmField
    var splashBgUrl: String? = null

    private val mutableLoadingState = MutableLiveData<UiState<AppSettings>>()
    /**
     * Read-only view; only this class posts to it.
     */
    val loadingState: LiveData<UiState<AppSettings>> = mutableLoadingState

    /** (open home, which closed-store subtitle). */
    val errorState = MutableLiveData<Pair<Boolean, Boolean>>()
    val contentState = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<UiStateEvent<Boolean>>()
    /** A signed-out visitor on an open store: where the splash is the phone onboarding, SplashActivity goes on to the number screen. */
    val phoneOnboarding = MutableLiveData<UiStateEvent<Boolean>>()

    private val mutableSetupState = MutableLiveData<AppSettings?>()
    val setupState: LiveData<AppSettings?> = mutableSetupState

    /** The settings that put the app in maintenance (blocked or pending). */
    val maintenance = MutableLiveData<AppSettings?>()

    suspend fun doAction(command: String) {
        // Any other command does nothing.
        if (command == app.getString(R.string.cmd_setup)) loadSettings()
    }

    /** Reads the kept splash URL, then loads the settings again. */
    fun loadSplashUrl() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (LoadSplashUrlTask(this@ThemeViewModel, app, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            loadSettings()
        }
    }

    suspend fun loadSettings() {
        // postValue works from any thread; values posted before the main thread runs are merged,
        // so observers may see only the last, e.g. success without loading.
        mutableLoadingState.postValue(UiState.loading())
        try {
            val settings = repository.loadSettings()
            // Blocked or pending settings still go on to loadingState and setupState below.
            if (SettingsStatus.isBlocked(settings) || SettingsStatus.isPending(settings)) maintenance.postValue(settings)
            mutableLoadingState.postValue(UiState.success(settings))
            mutableSetupState.postValue(settings)
            // A signed-in customer goes straight on to the main screen; anyone else stays on the ways in
            // (log in, sign up, continue as guest), with no closed-store notice.
            if (!SettingsStatus.isBlocked(settings) && !SettingsStatus.isPending(settings)) {
                // Pair(true, false): open home, with no closed-store subtitle.
                if (repository.loggedUser() != null) errorState.postValue(Pair(true, false))
                else phoneOnboarding.postValue(UiStateEvent(true))
            }
        } catch (e: Exception) {
            // Only loadingState changes on failure; the other LiveData keep their last values.
            mutableLoadingState.postValue(UiState.error(e.message))
        }
    }
}
