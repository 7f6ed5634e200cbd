/*
 * LiveData that repositories write through publish; postValue delivers each value to observers on
 * the main thread.
 */
package app.data

import androidx.lifecycle.LiveData

/** One stored value that the repositories publish; observers get the latest one. */
class DataSource<T> : LiveData<T>() {
    /** Publishes [value] from any thread. */
    fun publish(value: T?) {
        @Suppress("UNCHECKED_CAST")
        postValue(value as T)
    }
}
