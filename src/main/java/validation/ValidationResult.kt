package validation

/** Whether a checkout step passed, and if not, the message to show. */
class ValidationResult(@JvmField val isValid: Boolean, @JvmField val error: String? = null)
