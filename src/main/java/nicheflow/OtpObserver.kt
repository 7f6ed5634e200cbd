/*
 * One function class serves as three LiveData callbacks for the code screen, chosen by kind. Each
 * of them does nothing once the fragment's binding is gone.
 */
package nicheflow

import androidx.navigation.fragment.findNavController
import app.ui.UiStateEvent
import com.braronia.app.R
import com.braronia.app.splash.niche.NicheOtpFragment

/** The code screen's observers; [kind]: 0 the wait before a resend, 1 a refused code, 2 the code was right. */
class OtpObserver(private val fragment: NicheOtpFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> {
                val wait = value as String?
                binding.txtResend.isEnabled = wait.isNullOrEmpty()
                // A null or empty wait enables the resend text with the plain label. Otherwise the
                // text stays disabled and shows the wait, for example "0:45".
                binding.txtResend.text = if (wait.isNullOrEmpty()) fragment.getString(R.string.resend_code) else fragment.getString(R.string.resend_code_in, wait)
            }
            1 -> fragment.setErrorMessage(value as String?)
            else -> (value as UiStateEvent<*>).getContentIfNotHandled()?.let {
                fragment.findNavController().navigate(R.id.action_otp_to_main)
                // After navigating, the activity is finished, so the onboarding activity closes.
                fragment.requireActivity().finish()
            }
        }
    }
}
