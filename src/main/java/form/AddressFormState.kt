package form

/** The address form's check: the error (a string resource) of the first empty field, or valid. */
data class AddressFormState(
    val addressError: Int? = null,
    val cityError: Int? = null,
    val stateError: Int? = null,
    val zipCodeError: Int? = null,
    val isDataValid: Boolean = false,
) {
    /** Whether the fields' errors show without the info icon. */
    var hideErrorIcon = true
}
