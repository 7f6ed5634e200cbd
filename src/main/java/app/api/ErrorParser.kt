/*
 * Turns a failed call into one message; the body overload returns null when there is nothing to
 * read, so the Response overload falls back to the status text.
 */
package app.api

import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Response

/** The message of a failed call: the "message" of its JSON body, else the body or the HTTP status text. */
object ErrorParser {
    @JvmStatic
    fun parse(body: ResponseBody?): String? {
        val text = body?.string()
        if (text.isNullOrEmpty()) return null
        // Non-object JSON, malformed text or a JSON null message throws here and yields the raw
        // text.
        return try {
            JsonParser.parseString(text).asJsonObject.get("message")?.asString ?: text
        } catch (e: Exception) {
            text
        }
    }

    @JvmStatic
    fun parse(response: Response<*>): String = parse(response.errorBody()) ?: response.message()
}
