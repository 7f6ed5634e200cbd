/*
 * Plugs into View.OnClickListener so that a row's action button can hold a listener built from an
 * adapter and a kind number.
 */
package listeners

import android.view.View

/**
 * A row's action button; [kind] tells whose. The rewards rows (kind 12) show it only while their
 * adapter's actionsVisible is set, which nothing sets, and the code gives it no action.
 */
class ActionClickListener(adapter: Any?, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
