/*
 * Wraps libphonenumber: parse reads typed text for a region and throws on junk, while toE164 turns
 * any failure into null.
 */
package phoneutil

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/** Phone numbers as typed, read for a country (ISO code such as "US"). */
object PhoneNumberParser {
    /** Throws NumberParseException for text that is no phone number. */
    @JvmStatic
    fun parse(phone: String?, countryCode: String?): PhoneNumber = PhoneNumberUtil.getInstance().parse(phone, countryCode)

    /** The number in E.164 form ("+12015550123"), or null when it is no valid number of that country. */
    @JvmStatic
    fun toE164(phone: String?, countryCode: String?): String? = try {
        val number = parse(phone, countryCode)
        val util = PhoneNumberUtil.getInstance()
        // parse accepts many strings that are not real numbers, so validity for the region is
        // checked before formatting.
        if (util.isValidNumber(number)) util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164) else null
    } catch (e: Exception) {
        // Any exception, NumberParseException included, becomes null.
        null
    }
}
