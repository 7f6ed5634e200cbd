/*
 * The callback runs only when getContentIfNotHandled returns non-null content; a null result is
 * dropped.
 */
package event

import androidx.lifecycle.Observer
import app.ui.UiStateEvent

/** Passes a UiStateEvent's content on once, and only when it has not been handled yet. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Any?) : Observer<UiStateEvent<T>> {
    override fun onChanged(value: UiStateEvent<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
