/*
 * Checks the code on the code screen: verify sends the typed code with the phone and reports
 * through loadingState, resultEvent on success and errorEvent otherwise. The timer's end sends a
 * new request for the phone.
 */
package signup

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CheckPhoneBody
import app.data.repository.SiteRepository
import app.ui.UiStateEvent
import base.CheckoutListener
import com.braronia.app.R
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.models.User
import kotlinx.coroutines.launch

/** Confirms the sign-up code sent to [phone]; the right code signs the customer in. */
class SignUpCodeVerificationViewModel(application: Application, val phone: String) : CheckoutListener(application) {
    private val repository = SiteRepository(application)

    val loadingState = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<String?>()

    /** The customer, signed in. */
    val resultEvent = MutableLiveData<UiStateEvent<User>>()

    /** How long the code sent stays good; a new one is asked for when it runs out. */
    val timer = object : CountDownTimer(CODE_LIFETIME, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            viewModelScope.launch {
                try {
                    repository.execute(repository.api.verifyPhone(CheckPhoneBody(phone, null)))
                } catch (e: Exception) {
                    // A failing request shows its message like a refused code.
                    errorEvent.value = e.message
                }
            }
        }
    }

    fun verify(code: String) {
        // Anything that is not a plain integer, such as "12a4" or an empty field, is refused
        // before any request.
        val number = code.toIntOrNull()
        if (number == null) {
            errorEvent.value = appContext.getString(R.string.code_invalid)
            return
        }
        viewModelScope.launch {
            loadingState.value = true
            val result = try {
                repository.signIn(repository.api.checkPhoneOtp(CheckPhoneBody(phone, number)))
            } catch (e: Exception) {
                null
            }
            // Cleared whether the request returned or threw, since the catch yields null instead
            // of leaving the block.
            loadingState.value = false
            when {
                // null here means the request threw.
                result == null -> errorEvent.value = appContext.getString(R.string.request_something_went_wrong)
                // A success must carry the user; data!! throws otherwise.
                result.status == Status.SUCCESS -> resultEvent.value = UiStateEvent(result.data!!)
                else -> errorEvent.value = result.message
            }
        }
    }

    override fun onCleared() {
        // Stops the timer so onFinish can't fire after the view model is cleared.
        timer.cancel()
    }

    companion object {
        /**
         * 5 * 60 * 1000 ms is 300000 ms, five minutes.
         */
        const val CODE_LIFETIME = 5 * 60 * 1000L
    }
}
