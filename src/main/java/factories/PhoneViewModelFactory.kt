/*
 * Builds the view model that a ViewModelProvider asks for, from an application, a phone number and
 * a kind code. Only kind 2 is supported.
 */
package factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.SignUpCodeVerificationViewModel

/** View models that work on one phone number; kind 2 is the sign-up code screen's. */
class PhoneViewModelFactory(private val application: Application, private val phone: String, private val kind: Int) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create never compares modelClass with the type it returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        2 -> SignUpCodeVerificationViewModel(application, phone) as T
        else -> throw IllegalArgumentException("No phone view model of kind $kind")
    }
}
