/*
 * A frame that inflates its badge layout into itself when it is built.
 */
package app.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.UnreadBadgeBinding

/** The unread notifications counter shown over the notifications icon; hidden at zero. */
class UnreadBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated attached to this frame; nullable, so the view can drop it.
     */
    var binding: UnreadBadgeBinding? = UnreadBadgeBinding.inflate(LayoutInflater.from(context), this, true)
}
