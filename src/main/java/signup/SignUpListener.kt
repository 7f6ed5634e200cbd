/*
 * Applies sign-up results to the screen; as both a function and an Observer, the same switch
 * serves direct calls and LiveData updates.
 */
package signup

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.braronia.app.R
import com.braronia.app.user.signup.SignUpFragment

/**
 * The sign-up screen's callbacks; [kind] picks the body: 1 a refused sign-up's message, 2 the code
 * was sent (on to the code screen with the phone), 9 the loading state, any other a field changed.
 */
class SignUpListener(private val fragment: SignUpFragment, private val kind: Int) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        // Values arriving after the view is gone are dropped.
        val binding = fragment.binding ?: return
        when (kind) {
            1 -> {
                binding.lblMessage.text = value as String?
                binding.lblMessage.visibility = View.VISIBLE
                fragment.scrollToInvalidField()
            }
            // The key "phone" is the one SignUpCodePhoneArgs reads; the value must be a non-null
            // String or the cast throws.
            2 -> fragment.findNavController().navigate(R.id.action_signUp_to_code, Bundle().apply { putString("phone", value as String) })
            9 -> {
                binding.progress.visibility = if (value == true) View.VISIBLE else View.GONE
                // The progress shows, and the button is disabled, only for exactly true.
                binding.signUpBt.isEnabled = value != true
            }
            else -> binding.lblMessage.visibility = View.GONE
        }
    }
}
