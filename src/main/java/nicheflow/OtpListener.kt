/*
 * A (String) -> Unit callback that passes a finished code, together with the phone from the
 * fragment's arguments, to verify.
 */
package nicheflow

import com.braronia.app.splash.niche.NicheOtpFragment

/** Verifies the code as soon as all its digits are typed. */
class OtpListener(private val fragment: NicheOtpFragment) : (String) -> Unit {
    override fun invoke(code: String) {
        fragment.viewModel.verify(fragment.args.phone, code)
    }
}
