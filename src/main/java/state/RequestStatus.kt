package state

/** Observers switch on the ordinal: keep the order. */
enum class RequestStatus { SUCCESS, ERROR, LOADING }
