/*
 * Wraps Kotlin's null-or-empty checks as static methods that Java callers can use, and adds amount
 * and price guards and a text-change hook. hasText, hasValue(String) and isNotNullOrEmpty(String)
 * return the same result. So do isNotNullOrEmpty and hasItems for collections.
 */
package util

/** Null-safe checks shared by the screens. */
object NullabilityUtils {
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isPositive(value: Int): Boolean = value > 0

    /**
     * Zero and negative values pass; only null is rejected.
     */
    @JvmStatic
    fun hasValue(value: Long?): Boolean = value != null

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    @JvmStatic
    fun hasItems(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    /** True for an amount that is set, finite and above zero. */
    @JvmStatic
    fun isValidAmount(amount: Double?): Boolean = amount != null && amount.isFinite() && amount > 0.0

    @JvmStatic
    fun hasValue(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isPositive(value: Long): Boolean = value > 0

    /** True for a price that is set and above zero. */
    @JvmStatic
    fun hasPrice(price: Long?): Boolean = price != null && price > 0

    /** Calls [action] with the field's text after each change. */
    @JvmStatic
    fun onTextChanged(field: android.widget.EditText, action: (String) -> Any?) {
        // Each call adds a new watcher and none is removed here, so calling it twice on one field
        // runs both actions on every change.
        field.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: android.text.Editable?) {
                // A null Editable reaches the action as an empty string, never as null.
                action(s?.toString() ?: "")
            }
        })
    }
}
