/*
 * True only for text with a non-whitespace character; null gives false.
 */
package strings

object StringChecks {
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
