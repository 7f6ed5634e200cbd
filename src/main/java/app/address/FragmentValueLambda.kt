/*
 * Zero-argument function object that returns one value from its fragment, chosen by kind: the
 * arguments Bundle for kinds 0, 2, 14, 16, 17 and 18, the activity's ViewModelStore for kinds 4,
 * 6, 8, 10 and 12, or the fragment itself for any other kind.
 */
package app.address

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class FragmentValueLambda(@JvmField val kind: Int, @JvmField val fragment: Fragment) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> requiredArguments()
            2 -> requiredArguments()
            14 -> requiredArguments()
            16 -> requiredArguments()
            17 -> requiredArguments()
            18 -> requiredArguments()
            4 -> activityViewModelStore()
            6 -> activityViewModelStore()
            8 -> activityViewModelStore()
            10 -> activityViewModelStore()
            12 -> activityViewModelStore()
            else -> fragment
        }
    }

    /**
     * Throws IllegalStateException instead of returning null when the fragment has no arguments.
     */
    fun requiredArguments(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    /**
     * requireActivity throws if the fragment has no activity, so the ViewModelStore kinds must be
     * invoked while the fragment is attached.
     */
    fun activityViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore
}
