package common

/** True when the value is set. */
fun Any?.isPresent(): Boolean = this != null
