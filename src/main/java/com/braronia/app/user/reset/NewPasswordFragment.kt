/*
 * Gives the new-password screen a single action: returning to the previous destination of its
 * navigation graph.
 */
package com.braronia.app.user.reset

import androidx.navigation.fragment.findNavController
import base.BaseFragment

/**
 * The new-password screen, as far as ScreenActionRunner (its default kind: a new password was
 * set) needs it.
 */
class NewPasswordFragment : BaseFragment() {
    /** Back to the screen before. */
    fun navigateBack() {
        findNavController().navigateUp()
    }
}
