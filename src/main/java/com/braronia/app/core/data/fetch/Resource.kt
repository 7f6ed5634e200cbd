/*
 * Pairs a value with a Status for observers of loading work. The factories fill in the status, and
 * only error sets a message.
 */
package com.braronia.app.core.data.fetch

/** A loaded value with its status and, on error, a message. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        /**
         * A call with no argument resolves to the parameterless success() below, because Kotlin
         * prefers the overload that needs no default values.
         */
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        fun <T> notFound(data: T? = null): Resource<T> = Resource(Status.NOT_FOUND, data, null)

        // Without data: Resource<Nothing> fits any Resource<T> (and Resource<*>, where T can't be inferred).
        fun success(): Resource<Nothing> = Resource(Status.SUCCESS, null, null)

        fun loading(): Resource<Nothing> = Resource(Status.LOADING, null, null)

        fun notFound(): Resource<Nothing> = Resource(Status.NOT_FOUND, null, null)
    }
}
