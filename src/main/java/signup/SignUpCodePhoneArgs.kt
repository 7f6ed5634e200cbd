/*
 * The code screen's typed argument, read from the Bundle key "phone".
 */
package signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** The code screen's argument: the phone the code was sent to. */
class SignUpCodePhoneArgs(val phone: String) : NavArgs {
    /**
     * A missing key or a null value throws instead of opening the screen without a number.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpCodePhoneArgs =
            SignUpCodePhoneArgs(bundle.getString("phone") ?: throw IllegalArgumentException("Argument \"phone\" is missing"))
    }
}
