/*
 * Flies one view onto another and back with property animations. start checks the activity and
 * both views, reads their window positions and builds two sets: fly moves and scales the source
 * onto the target, and back returns its translation and scale to identity. Both play in sequence
 * under one outer AnimatorSet, which is where the optional listener attaches. The four size fields
 * come from the caller; start does not measure the views.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import java.lang.ref.WeakReference

/**
 * Moves [sourceView] onto [targetView] (shrinking it to the target's size) in [startDuration] ms,
 * then puts it back in [endDuration] ms. interpolatorType: 1 linear, 2 decelerate, 3 accelerate,
 * anything else accelerate-decelerate.
 */
class CartFlyAnimation {
    @JvmField var startDuration: Long = 300
    @JvmField var endDuration: Long = 200
    @JvmField var interpolatorType = 0
    /**
     * Held weakly; start throws once the activity has been collected.
     */
    @JvmField var activityRef: WeakReference<Activity>? = null
    @JvmField var sourceView: View? = null
    @JvmField var targetView: View? = null
    @JvmField var sourceWidth = 0f
    @JvmField var sourceHeight = 0f
    @JvmField var targetWidth = 0f
    @JvmField var targetHeight = 0f
    @JvmField var animationListener: Animator.AnimatorListener? = null

    fun start() {
        val activity = activityRef?.get() ?: throw IllegalStateException("no activity")
        if (activity.isFinishing) throw IllegalStateException("activity finishing")
        val source = sourceView ?: throw IllegalStateException("no source view")
        val target = targetView ?: throw IllegalStateException("no target view")
        // Window coordinates put both views in one frame, whatever their parents are.
        val from = IntArray(2).also { source.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        // Adding half the size difference lines up the centres, because scaling pivots on the view
        // centre by default: a source at x 100 and width 80 and a target at x 300 and width 40
        // give dx = 200 - 20 = 180, which moves the source centre from 140 to the target centre at
        // 320.
        val dx = to[0] - from[0] + (targetWidth - sourceWidth) / 2
        val dy = to[1] - from[1] + (targetHeight - sourceHeight) / 2
        // The width ratio scales both axes; a source width of zero or less keeps scale 1.
        val scale = if (sourceWidth > 0) targetWidth / sourceWidth else 1f
        val fly = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(source, View.TRANSLATION_X, dx),
                ObjectAnimator.ofFloat(source, View.TRANSLATION_Y, dy),
                ObjectAnimator.ofFloat(source, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(source, View.SCALE_Y, scale)
            )
            duration = startDuration
            // Only the fly leg takes the chosen interpolator; back keeps its animators' default.
            interpolator = when (interpolatorType) {
                1 -> LinearInterpolator()
                2 -> DecelerateInterpolator()
                3 -> AccelerateInterpolator()
                else -> AccelerateDecelerateInterpolator()
            }
        }
        val back = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(source, View.TRANSLATION_X, 0f),
                ObjectAnimator.ofFloat(source, View.TRANSLATION_Y, 0f),
                ObjectAnimator.ofFloat(source, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(source, View.SCALE_Y, 1f)
            )
            duration = endDuration
        }
        val all = AnimatorSet()
        // back starts when fly ends, so the listener's end comes only after the view is restored.
        all.playSequentially(fly, back)
        animationListener?.let { all.addListener(it) }
        all.start()
    }
}
