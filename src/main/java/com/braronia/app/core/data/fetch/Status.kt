package com.braronia.app.core.data.fetch

/** The status of a [Resource]. */
enum class Status { SUCCESS, ERROR, LOADING, NOT_FOUND }
