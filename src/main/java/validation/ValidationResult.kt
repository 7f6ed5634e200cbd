package validation

/** Whether a checkout step passed, and if not, the message to show. */
class ValidationResult(val isValid: Boolean, @JvmField val error: String? = null)
