/*
 * A Kotlin object whose @JvmStatic methods Java can call statically. Every method forwards to
 * Timber at debug, info, warn or error level, so nothing is printed unless a Timber tree is
 * planted. Several names are aliases: log, debug and logDebug all log at debug level, while error,
 * e, logError and logException all log at error level.
 */
package logging

import timber.log.Timber

/** The app's logger: debug lines and caught exceptions go to Timber. */
object AppLogger {
    /** The logger itself, for Java callers that go through an instance. */
    @JvmField
    val instance: AppLogger = this

    /**
     * A single Logger, created with this object, for callers that want an instance with log, debug
     * and error methods.
     */
    @JvmField
    val logger: Logger = Logger()

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun error(e: Throwable, message: String) = Timber.e(e, message)

    @JvmStatic
    fun error(e: Throwable) = Timber.e(e)

    @JvmStatic
    fun e(e: Throwable, message: String) = Timber.e(e, message)

    @JvmStatic
    fun warn(e: Throwable, message: String) = Timber.w(e, message)

    @JvmStatic
    fun logException(e: Throwable) = Timber.e(e)

    @JvmStatic
    fun logDebug(message: String) = Timber.d(message)

    @JvmStatic
    fun logError(e: Throwable, message: String) = Timber.e(e, message)
}
