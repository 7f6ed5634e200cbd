/*
 * Routes the sign-up screen's taps by kind.
 */
package signup

import android.app.DatePickerDialog
import android.view.View
import com.braronia.app.user.signup.SignUpFragment
import java.util.Calendar

/** The sign-up screen's buttons: 0 the birthday's date picker, 1 sign up, 2 the terms switch. */
class SignUpClickListener(private val fragment: SignUpFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val today = Calendar.getInstance()
                // The picker opens on today's date, and the fragment, passed as the date-set
                // listener, receives the chosen date; Calendar months count from 0, as the dialog
                // expects.
                DatePickerDialog(fragment.requireContext(), fragment, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
            }
            1 -> fragment.submitSignUp()
            // Sign-up waits for the terms to be accepted.
            else -> fragment.binding?.let { it.signUpBt.isEnabled = it.agreeSwitch.isChecked }
        }
    }
}
