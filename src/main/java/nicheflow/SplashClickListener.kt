/*
 * Handles the onboarding screen's two buttons, chosen by kind. It does nothing once the fragment's
 * binding is gone.
 */
package nicheflow

import android.content.Intent
import android.net.Uri
import android.view.View
import app.network.ApiFactory
import com.braronia.app.splash.niche.NicheSplashFragment

/** The phone onboarding's buttons: 0 the privacy policy (in the browser), 1 continue (send the code). */
class SplashClickListener(private val fragment: NicheSplashFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = fragment.binding ?: return
        when (kind) {
            // The policy page is the API's base URL with "privacy-policy" appended, opened by
            // whatever app handles ACTION_VIEW. The base URL must end with a slash for this to
            // form a path.
            0 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ApiFactory.getBaseUrl() + "privacy-policy")))
            else -> fragment.viewModel.verifyPhone(binding.edtPhone.text.toString(), binding.ccp.selectedCountryNameCode)
        }
    }
}
