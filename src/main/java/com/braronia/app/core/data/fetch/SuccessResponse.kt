package com.braronia.app.core.data.fetch

/** A successful call with a body. */
class SuccessResponse<T>(@JvmField val body: T) : ApiResponse<T>()
