package result

import com.braronia.app.core.data.fetch.ApiResponse

/** A failed call: the server's error body or status message, or the exception's message. */
class ErrorResponse<T>(@JvmField val message: String) : ApiResponse<T>()
