/*
 * Turns a lambda into a LiveData Observer; kind decides whether each value is first unwrapped from
 * a one-shot event or passed on unchanged.
 */
package adapters

import androidx.lifecycle.Observer
import app.ui.UiStateEvent

/**
 * Hands what a LiveData sends on to [handler]. Kinds 7 and 8 observe one-shot UiStateEvents and
 * hand on each event's content once; the one-argument form hands on plain values.
 */
class ObserverAdapter(private val kind: Int, private val handler: (Any?) -> Any?) : Observer<Any?> {
    constructor(handler: (Any?) -> Any?) : this(0, handler)

    override fun onChanged(value: Any?) {
        if (kind == 7 || kind == 8) {
            (value as UiStateEvent<*>?)?.getContentIfNotHandled()?.let { handler(it) }
        } else {
            // Every other kind, including 0 from the one-argument form, gets the raw value, null
            // included.
            handler(value)
        }
    }
}
