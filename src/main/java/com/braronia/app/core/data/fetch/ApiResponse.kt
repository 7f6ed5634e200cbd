/*
 * Converts Retrofit results into one of three outcomes through two factory methods. A thrown error
 * always becomes ErrorResponse, and a Response is sorted by its success, its body and its status
 * code.
 */
package com.braronia.app.core.data.fetch

import app.api.ErrorParser
import result.EmptyResponse
import result.ErrorResponse
import retrofit2.Response

/**
 * The outcome of a Retrofit call: [SuccessResponse] with the body, [EmptyResponse] for a success
 * without one (HTTP 204 or no body), [ErrorResponse] with a message. Meant as sealed, but the
 * subclasses sit in two packages, which a Kotlin sealed class can't span.
 */
abstract class ApiResponse<T> {
    companion object {
        @JvmStatic
        fun <T> create(error: Throwable): ErrorResponse<T> = ErrorResponse(error.message ?: "unknown error")

        @JvmStatic
        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                // Both a 200 with a null body and a 204 give EmptyResponse.
                return if (body == null || response.code() == 204) EmptyResponse() else SuccessResponse(body)
            }
            // The body's "message" as the other screens read it (ErrorParser), else the body itself.
            val message = ErrorParser.parse(response)
            // A null or empty parsed message falls back to "unknown error", so this path never
            // makes an ErrorResponse with empty text.
            return ErrorResponse(if (message.isNullOrEmpty()) "unknown error" else message)
        }
    }
}
