/*
 * Reads the code screen's arguments from a Bundle. "phone" is required, and a missing one throws
 * IllegalArgumentException; "code" may be absent and then becomes null.
 */
package nicheflow

import android.os.Bundle
import androidx.navigation.NavArgs

/** The code screen's arguments: the phone the code was sent to, and its country's ISO code. */
class OtpFragmentArgs(val phone: String, val code: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs =
            OtpFragmentArgs(bundle.getString("phone") ?: throw IllegalArgumentException("Argument \"phone\" is missing"), bundle.getString("code"))
    }
}
