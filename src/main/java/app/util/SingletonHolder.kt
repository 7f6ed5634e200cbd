/*
 * Lazily creates and caches one value per holder.
 */
package app.util

/** One instance per process, made from the application context on first use. */
class SingletonHolder<T : Any>(private val creator: (android.content.Context) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(context: android.content.Context): T =
        instance ?: synchronized(this) {
            // Checked again under the lock, so two threads racing past the first check call
            // creator only once.
            instance ?: creator(context.applicationContext).also { instance = it }
        }
}
