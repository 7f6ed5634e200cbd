/*
 * Checks ApiFactory end to end against a ShopBackend server. A client built from it calls
 * getLocations, and the test then reads both what the server received and what came back parsed.
 * locations() turns the LiveData answer into a plain value by running the main looper, and the
 * base URL must be set in @Before before it runs.
 */
package app.network

import android.os.Looper
import app.api.LocationsResponse
import app.data.repository.SiteRepository
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.fetch.ApiResponse
import com.braronia.app.core.data.fetch.SuccessResponse
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ErrorResponse
import stubs.ShopBackend

@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {
    private val backend = ShopBackend(0).start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        // ApiFactory.getBaseUrl() in locations() reads this property, so it must be set before any
        // request.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(context).clearAllTables() } }
    }

    private fun locations(): ApiResponse<LocationsResponse> {
        val live = ApiFactory.create(context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null).getLocations()
        var answer: ApiResponse<LocationsResponse>? = null
        // The answer comes through the main looper, which Robolectric keeps paused, so the loop
        // runs that looper every 10 ms for up to 10 s.
        live.observeForever { answer = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no answer came within the 10 s, this throws a NullPointerException rather than
        // failing an assertion.
        return answer!!
    }

    @Test
    fun requestCarriesTokenAndAppHeadersAndComesBackParsed() {
        // The saved user's token-123 is what the authorization and logged-in headers below are
        // expected to carry.
        runBlocking { SiteRepository(context).saveUser(User("u-1", "Ada", "Lovelace", "ada@example.com", null, true, null, "token-123", false)) }

        val body = (locations() as SuccessResponse).body

        assertEquals(2, body.locations.size)
        assertEquals("braronia", body.settings.slug)
        assertEquals("active", body.settings.status)
        assertEquals(backend.baseUrl() + "images/splash.png", body.settings.splashBgImage.public)
        val request = backend.lastRequest()
        assertEquals("GET ba/locations", request.method + " " + request.path)
        assertEquals("Bearer token-123", request.headers["authorization"])
        assertEquals("true", request.headers["x-soo-user-logged"])
        assertEquals("android", request.headers["x-soo-device-platform"])
        assertEquals("Braronia", request.headers["x-soo-user-agent"])
        assertEquals("2.8.61", request.headers["x-soo-app-version-name"])
    }

    @Test
    fun serverFailureComesBackAsErrorResponse() {
        // The next request gets a 503, which must come back as an ErrorResponse carrying the
        // server's message rather than as a SuccessResponse.
        backend.failNext(1, 503)

        val answer = locations()

        assertTrue((answer as ErrorResponse).message.contains("told to fail"))
    }
}
