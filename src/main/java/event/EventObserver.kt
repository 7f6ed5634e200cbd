package event

import androidx.lifecycle.Observer

/** Passes an Event's content on once, and only when it has not been handled yet. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Any?) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
