/*
 * Holds the phone onboarding's state for the screen to observe. onPhoneChanged runs on every edit:
 * it checks the number with PhoneNumberParser.toE164 and restyles the button and field.
 * verifyPhone checks the number again and sends a code through the repository, showing loading
 * while the request runs. It then publishes either codeSent or error as a one-time UiStateEvent.
 */
package app.privacy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CheckPhoneBody
import app.data.repository.PrivacyRepository
import app.ui.UiStateEvent
import base.CheckoutListener
import com.braronia.app.R
import com.braronia.app.core.data.fetch.Status
import kotlinx.coroutines.launch
import phoneutil.PhoneNumberParser

/** The phone onboarding's view model: the number typed, and the code sent to it. */
class PhoneViewModel(application: Application, @JvmField val repository: PrivacyRepository) : CheckoutListener(application) {
    /**
     * Builds its own PrivacyRepository when only the Application is given.
     */
    constructor(application: Application) : this(application, PrivacyRepository(application))

    /** The backgrounds of the continue button and the phone field: filled once the number is valid. */
    val buttonBackground = MutableLiveData<Int>()
    val editTextBackground = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val phoneError = MutableLiveData<String?>()

    /** (phone in E.164 form, its country's ISO code): a code was sent to it. */
    val codeSent = MutableLiveData<UiStateEvent<Pair<String, String>>>()
    val error = MutableLiveData<UiStateEvent<String>>()

    /**
     * A number counts as valid exactly when toE164 can convert it. Clearing phoneError means that
     * a refusal from verifyPhone disappears as soon as the user edits.
     */
    fun onPhoneChanged(phone: String, countryCode: String) {
        val valid = PhoneNumberParser.toE164(phone, countryCode) != null
        buttonBackground.value = if (valid) R.drawable.action_fill else R.drawable.action_nofill
        // The field's look is the reverse of the button's: a valid number gets action_nofill, and
        // anything else gets the line_divider underline.
        editTextBackground.value = if (valid) R.drawable.action_nofill else R.drawable.line_divider
        phoneError.value = null
    }

    /** Sends a code to the phone (customers/phone/verify). */
    fun verifyPhone(phone: String, countryCode: String) {
        val e164 = PhoneNumberParser.toE164(phone, countryCode)
        // An unparseable number sets only phoneError; no request is sent and loading never turns
        // on.
        if (e164 == null) {
            phoneError.value = appContext.getString(R.string.phone_invalid)
            return
        }
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the LiveData values can be set directly.
            loading.value = true
            val result = repository.sendPhoneCode(CheckPhoneBody(e164, null))
            loading.value = false
            // The E.164 form is what the next step receives, together with the country code the
            // user chose.
            if (result.status == Status.SUCCESS) codeSent.value = UiStateEvent(e164 to countryCode)
            else error.value = UiStateEvent(result.message ?: appContext.getString(R.string.request_something_went_wrong))
        }
    }
}
