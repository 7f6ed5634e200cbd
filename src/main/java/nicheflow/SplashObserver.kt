/*
 * One function class serves as six LiveData callbacks for the onboarding screen, chosen by kind,
 * and all of them skip once the binding is gone. Values arrive untyped and each branch casts them,
 * so every callback must be attached to LiveData of the matching type.
 */
package nicheflow

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.UiStateEvent
import com.braronia.app.R
import com.braronia.app.splash.niche.NicheSplashFragment

/**
 * The phone onboarding's observers; [kind]: 0 the button's and 1 the field's background, 2 loading,
 * 3 the number's error, 4 a code was sent (on to the code screen), 5 a refused request.
 */
class SplashObserver(private val fragment: NicheSplashFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            // For kinds 0 and 1 the values are drawable resource ids.
            0 -> binding.btnContinue.setBackgroundResource(value as Int)
            1 -> binding.edtPhone.setBackgroundResource(value as Int)
            2 -> {
                // Only true counts as loading: the button is disabled and the animation is shown
                // and started. false or null re-enables the button and hides the animation.
                binding.btnContinue.isEnabled = value != true
                binding.lottieView.visibility = if (value == true) View.VISIBLE else View.GONE
                if (value == true) binding.lottieView.playAnimation()
            }
            3 -> binding.edtPhone.error = value as String?
            4 -> (value as UiStateEvent<*>).getContentIfNotHandled()?.let {
                // The event content must be a Pair of phone and country code, both Strings. The
                // code screen reads them back under the same "phone" and "code" keys.
                val (phone, code) = it as Pair<*, *>
                val args = Bundle().apply {
                    putString("phone", phone as String)
                    putString("code", code as String)
                }
                fragment.findNavController().navigate(R.id.action_niche_to_otp, args)
            }
            else -> (value as UiStateEvent<*>).getContentIfNotHandled()?.let {
                // The content is the error text, shown under the generic error title.
                fragment.showErrorDialog(fragment.getString(R.string.alert_error), it as String)
            }
        }
    }
}
