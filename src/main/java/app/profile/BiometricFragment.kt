/*
 * Shows the biometric setting's layout through view binding. The binding exists only between
 * onCreateView and onDestroyView, and is null outside that span.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import databinding.BiometricBinding

/** The biometric sign-in setting: the switch shows whether the user signs in with biometrics. */
class BiometricFragment : BaseFragment() {
    var binding: BiometricBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BiometricBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views that have already been
        // destroyed.
        binding = null
    }
}
