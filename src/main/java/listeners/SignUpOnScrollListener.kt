/*
 * Hides the soft keyboard through InputMethodManager whenever the vertical scroll position changes
 * and kind is 3.
 */
package listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.braronia.app.user.signup.SignUpFragment

/** Scrolling the sign-up form (kind 3) puts the keyboard away. */
class SignUpOnScrollListener(private val fragment: SignUpFragment, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // A scroll that only moves horizontally, or a listener of any other kind, leaves the
        // keyboard as it is.
        if (kind == 3 && scrollY != oldScrollY) {
            val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The view's window token tells the input method manager which window's keyboard to
            // hide.
            keyboard.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
