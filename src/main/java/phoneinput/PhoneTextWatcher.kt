/*
 * Forwards each edit of the phone field to the fragment's view model; only afterTextChanged acts.
 */
package phoneinput

import android.text.Editable
import android.text.TextWatcher
import com.braronia.app.splash.niche.NicheSplashFragment

/** Tells the phone onboarding's view model of each change to the number (kind 3). */
class PhoneTextWatcher(private val fragment: NicheSplashFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // With the view gone the binding is null and the change is dropped.
        val binding = fragment.binding ?: return
        // Null text is sent as an empty string with the picker's country code; other kinds send
        // nothing.
        if (kind == 3) fragment.viewModel.onPhoneChanged(s?.toString() ?: "", binding.ccp.selectedCountryNameCode)
    }
}
