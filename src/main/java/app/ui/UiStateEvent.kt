/*
 * Wraps a value so that it is acted on only once. The handled flag is shared by every reader.
 */
package app.ui

/** A value for observers that is meant to be acted on once (a label to show, an action to run). */
class UiStateEvent<out T>(private val content: T) {
    @JvmField
    var handled = false

    /** The content, whether handled or not. */
    fun getValue(): T = content

    /** The content, whether handled or not (getValue's other name). */
    fun getContent(): T = content

    /** The content the first time it is asked for, then null. */
    fun getContentIfNotHandled(): T? {
        // After the first call, every later call returns null, even for another observer.
        if (handled) return null
        handled = true
        return content
    }
}
