/*
 * Checks ReactiveViewModel's loading through SettingsLoader, a small subclass whose stored value
 * starts null and whose fetch is GET ba/locations on a real ApiService from ApiFactory, aimed at a
 * local ShopBackend. onResult posts the fetched settings into the stored LiveData, so a good run
 * ends in SUCCESS carrying AppSettings, and a forced 500 ends in ERROR carrying the server's
 * message. states() observes the loader's LiveData and pumps the main looper until it settles or
 * ten seconds pass.
 */
package unnamed

import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.LocationsResponse
import app.api.AppSettings
import app.network.ApiFactory
import app.network.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.RequestStatus
import state.UiState
import stubs.ShopBackend

/** The offline-first loader (ReactiveViewModel) over the app settings: stored, then fetched from ba/locations. */
private class SettingsLoader(scope: CoroutineScope, private val api: ApiService) : ReactiveViewModel(scope) {
    // getSource runs from the super constructor, before initializers, hence lateinit.
    private lateinit var stored: MutableLiveData<AppSettings?>

    override fun getSource(): LiveData<*> {
        // The guard keeps later calls returning the object made first, so onResult's posts reach
        // the LiveData that was already handed out.
        if (!::stored.isInitialized) stored = MutableLiveData(null)
        return stored
    }

    override fun getLiveData(): LiveData<*> = api.getLocations()
    /**
     * Always fetches, even when a stored value exists.
     */
    override fun shouldFetch(resultType: Any?) = true
    override fun onResult(resultType: Any?) = stored.postValue((resultType as LocationsResponse).settings)
    /**
     * An empty filter and no-op refresh and teardown keep broadcasts and refreshes out of the
     * test.
     */
    override fun getIntentFilter() = IntentFilter()
    override fun refresh() {}
    override fun getStatusCode() = 0
    override fun teardown() {}
}

@RunWith(RobolectricTestRunner::class)
class ReactiveLoaderTest {
    private val backend = ShopBackend(0).start()

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** The states the loader posts until one is not LOADING. */
    private fun states(): List<UiState<*>> {
        val api = ApiFactory.create(RuntimeEnvironment.getApplication(), ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
        val loader = SettingsLoader(MainScope(), api)
        val states = mutableListOf<UiState<*>>()
        (loader.liveData as LiveData<UiState<*>>).observeForever { states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // A SUCCESS with null data is waited past too: the stored value starts null, and the
        // fetched settings arrive in a later post.
        while ((states.last().status == RequestStatus.LOADING || states.last().data == null && states.last().status == RequestStatus.SUCCESS) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return states
    }

    @Test
    fun postsLoadingThenSuccessWithTheFetchedSettings() {
        val states = states()

        assertEquals(RequestStatus.LOADING, states.first().status)
        assertEquals(RequestStatus.SUCCESS, states.last().status)
        assertEquals("braronia", (states.last().data as AppSettings).slug)
    }

    @Test
    fun postsErrorWhenTheServerFails() {
        backend.failNext(1, 500)

        val states = states()

        assertEquals(RequestStatus.LOADING, states.first().status)
        assertEquals(RequestStatus.ERROR, states.last().status)
        // The server's forced-failure text contains these words, so the error keeps the server's
        // message.
        assertTrue(states.last().message!!.contains("told to fail"))
    }
}
