/*
 * Checks the stored session in SooDatabase through SiteRepository. It covers saving and reading
 * the signed-in user with an address, the email-availability check, logout, the token that
 * ApiFactory's client sends, and cached orders with their paging keys. Room calls go through io
 * because the test thread is the main thread, while the runBlocking test bodies call the
 * repository's suspend methods directly. Teardown clears all tables, so each test starts with no
 * user.
 */
package com.braronia.app.core.data.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.data.repository.SiteRepository
import app.network.ApiFactory
import com.sun.net.httpserver.HttpServer
import com.braronia.app.core.models.Address
import com.braronia.app.core.models.OrderRemoteKey
import com.braronia.app.core.models.OrderV2
import com.braronia.app.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    /**
     * A one-call Retrofit service. ApiFactory builds it, so the request goes through the factory's
     * client and whatever headers that client adds.
     */
    interface Ping {
        @GET("ping")
        fun ping(): Call<okhttp3.ResponseBody>
    }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val repository = SiteRepository(app)

    /**
     * Only the token differs between the users these tests save.
     */
    private fun user(token: String) =
        User("u-1", "Ada", "Lovelace", "ada@example.com", "5550100", true, arrayListOf("10%"), token, false)

    // Room refuses the main thread, which is the test's thread under Robolectric.
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @After
    fun clear() = io { SooDatabase.getInstance(app).clearAllTables() }

    @Test
    fun keepsUserWithTokenAndAddress() = runBlocking {
        repository.saveUser(user("token-abc"))
        io { repository.userDao.insertAddress(Address("a-1", "1 Main St", null, "Springfield", "IL", "62701", 39.8, -89.6, true)) }

        val stored = repository.loggedUser()!!
        assertEquals("token-abc", stored.apiToken)
        assertEquals("ada@example.com", stored.email)
        assertEquals(arrayListOf("10%"), stored.discounts)
        // Also read straight from the DAO with getUser(true), to show that the token is in the
        // table.
        assertEquals("token-abc", io { SooDatabase.getInstance(app).userDao().getUser(true).apiToken })
        val addresses = io { repository.userDao.getAddresses() }
        assertEquals(listOf("1 Main St"), addresses.map { it.address })
    }

    @Test
    fun emailCheckBindsAQuotedEmail() = runBlocking {
        // The apostrophe in the stored email is what the lookup must handle.
        repository.saveUser(User("u-2", "Sean", "O'Neil", "o'neil@example.com", null, false, arrayListOf<Any>(), "t", false))

        assertFalse(repository.isEmailFree("o'neil@example.com"))
        // The quoted string is treated as a literal email, so it matches no user and reads as
        // free.
        assertTrue(repository.isEmailFree("x' OR '1'='1"))
    }

    @Test
    fun logoutClearsTheStore() = runBlocking {
        repository.saveUser(user("token-abc"))
        io { repository.userDao.insertAddress(Address("a-1", "1 Main St", null, null, null, null, null, null, false)) }

        // Logout must remove both the user and the addresses; both are checked below through the
        // repository and the DAO.
        repository.logout()

        assertNull(repository.loggedUser())
        assertNull(io { SooDatabase.getInstance(app).userDao().getUser(true) })
        assertTrue(io { repository.userDao.getAddresses() }.isEmpty())
    }

    /** The Authorization header of one request through ApiFactory's client, or null when none is sent. */
    private fun sentAuthorization(): String? {
        var header: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ping") { exchange ->
            header = exchange.requestHeaders.getFirst("Authorization")
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            // The service is pointed at the local server; the other arguments are passed as they
            // stand.
            val api = ApiFactory.create(app, Ping::class.java, "http://127.0.0.1:${server.address.port}/", false, null, null)
            // execute blocks, so it runs on IO, like the Room calls.
            io { api.ping().execute() }
        } finally {
            server.stop(0)
        }
        return header
    }

    @Test
    fun authInterceptorSendsTheStoredToken() = runBlocking {
        repository.saveUser(user("token-xyz"))
        assertEquals("Bearer token-xyz", sentAuthorization())

        // After logout no token is stored, so no Authorization header is sent.
        repository.logout()
        assertNull(sentAuthorization())
    }

    @Test
    fun cachedOrdersGoThroughTheStatementAdapters() {
        val dao = SooDatabase.getInstance(app).orderDao()
        // The amount 1250 is what is checked after the round trip through the database.
        val order = OrderV2("o-1", "Ada", "paid", "card", null, "Order 1", null, "pickup", "Pickup", null, null,
            false, 1250L, 100L, 90L, null, null, null, null, null, 3, "app", "no", null, "2024-01-02", null, "loc-1")
        io {
            dao.insertOrders(listOf(order))
            // A remote key whose next page is 2, stored under orders-loc-1.
            dao.insertRemoteKey(OrderRemoteKey("orders-loc-1", 2))
        }
        val orders = io { dao.getOrders("loc-1") }
        assertEquals(1250L, orders.single().amount)
        assertEquals(2, io { dao.getRemoteKey("orders-loc-1") }.nextPage)
        // After the key is deleted, getRemoteKey returns null.
        io { dao.deleteRemoteKey("orders-loc-1") }
        assertNull(io { dao.getRemoteKey("orders-loc-1") })
    }
}
