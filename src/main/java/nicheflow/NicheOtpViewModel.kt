/*
 * Holds the code screen's state as LiveData: the countdown text, an error text, and a one-shot
 * success event. verify converts the typed code to an Int and, inside viewModelScope, sends it
 * with the phone through the repository. resend asks the repository for a new code and, on
 * success, starts a 60-second CountDownTimer. The timer text gates resend, and onCleared cancels
 * the timer so it stops ticking once the view model is gone.
 */
package nicheflow

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CheckPhoneBody
import app.data.repository.PrivacyRepository
import app.ui.UiStateEvent
import base.CheckoutListener
import com.braronia.app.R
import com.braronia.app.core.data.fetch.Status
import kotlinx.coroutines.launch

/** The phone onboarding's code screen: the code check, and the wait before a new code may be asked for. */
class NicheOtpViewModel(application: Application) : CheckoutListener(application) {
    private val repository = PrivacyRepository(application)

    /** The wait left ("0:59"), empty once a new code may be asked for. */
    val timerText = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String?>()

    /** The code was right: on to the main screen. */
    val message = MutableLiveData<UiStateEvent<String>>()

    /**
     * Ticks once a second for RESEND_WAIT milliseconds. For example, 59000 ms left is 59 seconds,
     * shown as "0:59"; 61000 ms would show "1:01". onFinish empties the text, which allows a
     * resend again.
     */
    val timer = object : CountDownTimer(RESEND_WAIT, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            timerText.value = String.format("%d:%02d", seconds / 60, seconds % 60)
        }

        override fun onFinish() {
            timerText.value = ""
        }
    }

    fun verify(phone: String, code: String) {
        // A code with non-digits, or one too large for an Int, fails toIntOrNull and is refused
        // before any request is made.
        val number = code.toIntOrNull()
        if (number == null) {
            errorMessage.value = appContext.getString(R.string.code_invalid)
            return
        }
        viewModelScope.launch {
            val result = repository.checkCode(CheckPhoneBody(phone, number))
            if (result.status == Status.SUCCESS) {
                // A success clears the error first, then posts the phone as a one-shot event so
                // the observer navigates only once.
                errorMessage.value = null
                message.value = UiStateEvent(phone)
            } else {
                errorMessage.value = result.message
            }
        }
    }

    /** Asks for a new code, once the wait is over. */
    fun resend(phone: String) {
        // While the countdown text is non-empty, a resend is ignored. Before the timer's first
        // start the text is null, so the first resend is allowed.
        if (!timerText.value.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = repository.sendPhoneCode(CheckPhoneBody(phone, null))
            // Only a successful send starts the wait. On a failure the timer stays stopped and the
            // repository's message is shown instead.
            if (result.status == Status.SUCCESS) timer.start() else errorMessage.value = result.message
        }
    }

    override fun onCleared() {
        timer.cancel()
    }

    companion object {
        /**
         * The countdown length, 60000 ms.
         */
        const val RESEND_WAIT = 60 * 1000L
    }
}
