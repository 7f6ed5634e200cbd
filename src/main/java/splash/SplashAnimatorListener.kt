/*
 * Sets the splash background's X and Y scale on every animation frame.
 */
package splash

import android.animation.ValueAnimator
import com.braronia.app.splash.bapp.SplashFragment

/** Scales the splash background with the animator's value (0.7 to 1.0). */
class SplashAnimatorListener(private val fragment: SplashFragment, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ofFloat does; an Int value throws
        // ClassCastException.
        val scale = animation.animatedValue as Float
        fragment.binding?.lottieBg?.apply {
            scaleX = scale
            scaleY = scale
        }
    }
}
