/*
 * Does nothing unless kind is 3 and the event is an ItemEvent; then it shows page 15 of the given
 * MainActivity.
 */
package callbacks

import cartevents.ItemEvent
import com.braronia.app.main.MainActivity

/** A dialog button's action; kind 3: add the event's item to the cart again (the cart page). */
class DialogActionCallback(private val kind: Int, private val event: Any?, private val activity: MainActivity) : Runnable {
    override fun run() {
        if (kind == 3 && event is ItemEvent) activity.showPage(15)
    }
}
