/*
 * Sends the code screen's button clicks to the fragment's view model, using the phone from the
 * fragment's navigation arguments.
 */
package nicheflow

import android.view.View
import com.braronia.app.splash.niche.NicheOtpFragment

/** The code screen's buttons: 0 verify the code, 1 ask for a new one. */
class OtpClickListener(private val fragment: NicheOtpFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // binding must be set when the click arrives. The code sent is the OTP view's current
            // text, and verify checks it.
            0 -> fragment.viewModel.verify(fragment.args.phone, fragment.binding!!.otpView.text.toString())
            else -> fragment.viewModel.resend(fragment.args.phone)
        }
    }
}
