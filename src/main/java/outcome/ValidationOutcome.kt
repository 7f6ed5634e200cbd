/*
 * The set of results is closed, so callers can use an exhaustive when. ValidationOk carries any
 * data; each of the three errors carries a message to show.
 */
package outcome

/** The result of checking an order type or amount: ok, or the reason it is refused. */
sealed class ValidationOutcome

class ValidationOk(@JvmField val data: Any?) : ValidationOutcome()

class ValidationUnavailable(@JvmField val message: String) : ValidationOutcome()

class ValidationRangeError(@JvmField val message: String) : ValidationOutcome()

class ValidationMaxAmountError(@JvmField val message: String) : ValidationOutcome()
