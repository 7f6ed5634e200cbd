/*
 * Wraps Timber in an instance. log(String) and debug go to debug level; log(Throwable) and both
 * error overloads go to error level.
 */
package logging

import timber.log.Timber

/** What AppLogger.logger hands out to Java callers. */
class Logger {
    fun log(message: String) = Timber.d(message)

    fun log(e: Throwable) = Timber.e(e)

    fun debug(message: String) = Timber.d(message)

    fun error(e: Throwable, message: String) = Timber.e(e, message)

    fun error(e: Throwable) = Timber.e(e)

    /**
     * instance reads AppLogger.logger on each access, so every caller gets that same object.
     */
    companion object {
        /** The one Logger, as AppLogger.logger. */
        val instance: Logger get() = AppLogger.logger
    }
}
