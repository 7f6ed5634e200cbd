package result

import com.braronia.app.core.data.fetch.ApiResponse

/** A successful call without a body (HTTP 204 or an empty body). */
class EmptyResponse<T> : ApiResponse<T>()
