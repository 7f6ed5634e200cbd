/*
 * Routes the code screen's button taps by kind.
 */
package signup

import android.view.View
import androidx.navigation.fragment.findNavController
import com.braronia.app.user.signup.SignUpCodeVerificationFragment

/** The code screen's buttons: 0 confirm the code; 1 back and 2 edit the phone both go back to the form. */
class CodeClickListener(private val fragment: SignUpCodeVerificationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every kind but 0 only navigates up, leaving the code screen.
        when (kind) {
            // binding!! throws once the view is gone; the text is sent as typed.
            0 -> fragment.viewModel.verify(fragment.binding!!.editOtp.text.toString())
            else -> fragment.findNavController().navigateUp()
        }
    }
}
