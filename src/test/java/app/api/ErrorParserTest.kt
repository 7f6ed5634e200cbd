/*
 * Builds failed Retrofit responses that all carry status 503 with the text Service Unavailable and
 * a JSON-typed body. The responses differ only in that body, and each check shows which part
 * ErrorParser.parse returns.
 */
package app.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** A failed call's message: the JSON "message", else the body as it came, else the HTTP status text. */
class ErrorParserTest {
    private fun failed(body: String) = Response.error<Any>(
        body.toResponseBody("application/json".toMediaType()),
        okhttp3.Response.Builder().code(503).message("Service Unavailable").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://127.0.0.1/").build()).build()
    )

    @Test
    fun theMessageElseTheBodyElseTheStatusText() {
        assertEquals("No such address.", ErrorParser.parse(failed("""{"message": "No such address."}""")))
        assertEquals("upstream timed out", ErrorParser.parse(failed("upstream timed out")))
        // JSON without a message field is returned whole, as raw text.
        assertEquals("""{"error": "x"}""", ErrorParser.parse(failed("""{"error": "x"}""")))
        // Only an empty body falls back to the status text.
        assertEquals("Service Unavailable", ErrorParser.parse(failed("")))
    }
}
