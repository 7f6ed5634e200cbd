/*
 * Routes the code screen's view-model results to the fragment by kind.
 */
package signup

import com.braronia.app.user.login.LoginActivity
import com.braronia.app.user.signup.SignUpCodeVerificationFragment

/**
 * The code screen's callbacks; [kind]: 0 a refused code's message, 1 signed in, 2 the loading
 * state, 3 the code was edited.
 */
class CodeVerificationHandler(private val fragment: SignUpCodeVerificationFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The value must be a String or null, or the cast throws.
            0 -> fragment.showError(value as String?)
            1 -> (fragment.requireActivity() as LoginActivity).onSignedIn()
            // The button is disabled only while the value is exactly true; false or null enables
            // it.
            2 -> fragment.binding?.nextButton?.isEnabled = value != true
            else -> fragment.showError(null)
        }
    }
}
