package extensions

/** True for a text that is neither null nor empty. */
fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

/** True for a collection that is neither null nor empty. */
fun Collection<*>?.isNotEmpty(): Boolean = !isNullOrEmpty()

/** True when the value is set. */
fun Any?.isNotNull(): Boolean = this != null
