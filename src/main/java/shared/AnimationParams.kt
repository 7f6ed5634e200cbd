package shared

import android.view.View

/** An item flying into the cart: the view it starts from and the callbacks around the flight. */
class AnimationParams(
    @JvmField val target: View,
    @JvmField val onStart: Function0<Unit>?,
    @JvmField val onCancel: Function0<Unit>?,
    @JvmField val onEnd: Function0<Unit>?
)
