/*
 * Registers a new customer within the view model's scope and reports through three LiveData:
 * loadingState around the request, errorEvent for a refusal, and resultEvent with the phone on
 * success.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ErrorParser
import app.api.SignUpBody
import app.data.repository.AddressCache
import app.ui.UiStateEvent
import base.CheckoutListener
import com.braronia.app.R
import kotlinx.coroutines.launch

/** The sign-up screen's view model; it keeps the signed-in customer's data through its repository. */
class SignUpViewModel(application: Application, @JvmField val repository: AddressCache) : CheckoutListener(application) {
    val loadingState = MutableLiveData<Boolean>()

    /** The message of a refused sign-up. */
    val errorEvent = MutableLiveData<UiStateEvent<String>>()

    /** The phone the sign-up code was sent to. */
    val resultEvent = MutableLiveData<UiStateEvent<String>>()

    /** Registers the customer (customers/register); the code screen then confirms the phone. */
    fun signUp(firstName: String, lastName: String, email: String, phone: String, birthday: String, password: String, rePassword: String) {
        viewModelScope.launch {
            // The email check runs before loading is shown. A taken email gets its message with no
            // progress shown, and no registration is sent.
            if (!repository.isEmailFree(email)) {
                errorEvent.value = UiStateEvent(appContext.getString(R.string.email_taken))
                return@launch
            }
            loadingState.value = true
            // An empty birthday is sent as null.
            val body = SignUpBody(firstName, lastName, email, phone, birthday.ifEmpty { null }, password, rePassword)
            val response = try {
                repository.execute(repository.api.register(body))
            } catch (e: Exception) {
                // A request that throws becomes null, which is reported as the generic failure
                // message.
                null
            }
            // Loading is switched off before any outcome is published, on every path after the
            // request.
            loadingState.value = false
            when {
                response == null -> errorEvent.value = UiStateEvent(appContext.getString(R.string.request_something_went_wrong))
                response.isSuccessful -> resultEvent.value = UiStateEvent(phone)
                else -> errorEvent.value = UiStateEvent(ErrorParser.parse(response))
            }
        }
    }
}
