/*
 * Tests ThemeViewModel.loadSettings against a local ShopBackend, recording every UiState posted to
 * loadingState. load() launches the call on the main dispatcher and pumps the Robolectric main
 * looper until a state other than LOADING arrives or ten seconds pass; each test first shapes the
 * server's answer: the seeded one, a forced 500, or settings patched to blocked.
 */
package splash

import android.os.Looper
import app.api.AppSettings
import app.data.repository.AppRepository
import app.network.ApiFactory
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.RequestStatus
import state.UiState
import stubs.ShopBackend

/** The splash's settings load, through AppRepository and ApiFactory, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThemeViewModelSettingsTest {
    private val backend = ShopBackend(0).start()

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** Runs loadSettings and returns the statuses posted, in order, and the model. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun load(): Pair<List<UiState<AppSettings>>, ThemeViewModel> {
        val app = RuntimeEnvironment.getApplication()
        val model = ThemeViewModel(app, AppRepository(app))
        val states = mutableListOf<UiState<AppSettings>>()
        model.loadingState.observeForever { states.add(it) }
        // Dispatchers.Main runs on the paused Robolectric main looper, so this starts only as the
        // loop below idles it.
        GlobalScope.launch(Dispatchers.Main) { model.loadSettings() }
        val deadline = System.currentTimeMillis() + 10_000
        // On timeout the loop gives up and returns what was collected, and the assertions then
        // fail.
        while (states.lastOrNull()?.status.let { it == null || it == RequestStatus.LOADING } &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return states to model
    }

    @Test
    fun postsLoadingThenTheSettings() {
        val (states, _) = load()

        assertEquals(listOf(RequestStatus.LOADING, RequestStatus.SUCCESS), states.map { it.status })
        assertEquals("braronia", states[1].data!!.slug)
    }

    @Test
    fun postsErrorWhenTheServerFails() {
        backend.failNext(1, 500)

        val (states, _) = load()

        assertEquals(listOf(RequestStatus.LOADING, RequestStatus.ERROR), states.map { it.status })
    }

    @Test
    fun blockedSettingsPutTheAppInMaintenance() {
        // Merged into the server's settings key by key, so only status and the maintenance object
        // change.
        backend.updateSettings(JsonParser.parseString("""{"status":"blocked","maintenance":{"title":"Closed"}}""").asJsonObject)

        val (_, model) = load()

        assertEquals("Closed", model.maintenance.value!!.maintenance.title)
    }
}
