/*
 * Adapts Animator.AnimatorListener to optional functions. Start, end and cancel each call their
 * function when one was given, and repeat is ignored. A cancelled animator also reports its end,
 * so onEnd runs after onCancel.
 */
package listeners

import android.animation.Animator

/** Passes an animation's start, end and cancel on to the given callbacks. */
class CartAnimationListener(
    private val onStart: Function0<*>?,
    private val onEnd: Function0<*>?,
    private val onCancel: Function0<*>?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { onStart?.invoke() }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke() }
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke() }
    override fun onAnimationRepeat(animation: Animator) {}
}
