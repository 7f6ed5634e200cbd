/*
 * Builds a ViewModelProvider.Factory only when invoked, so the fragment needs an activity by then
 * (requireActivity throws otherwise); any kind but 4 throws IllegalArgumentException.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.factory.AppViewModelFactory

/** The factory a screen's `by viewModels` asks for; kind 4 is sign-up's (AppViewModelFactory kind 9). */
class ViewModelFactoryLambda(private val fragment: Fragment, private val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        4 -> AppViewModelFactory(fragment.requireActivity().application, 9)
        else -> throw IllegalArgumentException("No view model factory of kind $kind")
    }
}
