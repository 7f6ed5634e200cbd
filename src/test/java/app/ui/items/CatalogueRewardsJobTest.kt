/*
 * Drives ItemsFragment and RewardsFragment inside MainActivity against a ShopBackend server,
 * signed in, with loc-downtown as the current location and an empty cart. catalogue() fetches the
 * location's categories straight from the API, starts a fresh MainActivity and opens one category
 * through its root view model's open-order event. texts() and errorDialogText() then read back
 * what the screen shows. The tests cover grid, list, empty and failing catalogues, the
 * ItemsStateHandler states, and the flow for claiming and buying rewards.
 */
package app.ui.items

import app.testing.waitFor
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ItemDetails
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.network.ApiFactory
import app.pricing.PriceCalculator
import app.ui.UiStateEvent
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.Category
import com.braronia.app.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
import databinding.RewardRowBinding
import databinding.RewardsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import state.UiState
import stubs.ShopBackend

/** The catalogue of a category (page 7) and the rewards (page 12), signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogueRewardsJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()

    @Before
    fun signIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
        // Starting from an empty cart lets the badge checks below expect a count of exactly 1.
        PriceCalculator.holder.getInstance(app).saveItems(emptyList())
    }

    @After
    fun stop() {
        backend.stop()
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /**
     * Lists, depth first, the texts of the visible TextViews under the view; only each TextView's
     * own visibility is checked, not that of its parents.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())

    /** Opens the category of that uuid, one of those the location's menu lists, as MainActivityObserver kind 6 does. */
    private fun catalogue(uuid: String, beforeOpening: () -> Unit = {}): Pair<MainActivity, ItemsFragment> {
        // A synchronous call on Dispatchers.IO; body()!! throws if the server answers without a
        // body.
        val categories = runBlocking(Dispatchers.IO) { SiteRepository(app).api.getCategories("loc-downtown").execute().body()!!.categories }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs after the activity's setup but before the category opens, so a failure set up here
        // hits the requests made on opening rather than those made at startup.
        beforeOpening()
        // single throws unless exactly one of the listed categories has that uuid.
        main.rootViewModel.openOrderEvent.value = UiStateEvent(categories.map { it as Category }.single { it.uuid == uuid })
        waitFor { main.supportFragmentManager.findFragmentByTag("f7") is ItemsFragment }
        return main to main.supportFragmentManager.findFragmentByTag("f7") as ItemsFragment
    }

    private fun errorDialogText(): String? {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        // Returns null while no AlertDialog is showing, so a waitFor on it keeps polling until one
        // is.
        return if (dialog?.isShowing == true) dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() else null
    }

    @Test
    fun aCategoryShowsAsGridOrListAnEmptyOneSaysSoAndAFailureShowsTheError() {
        val (_, grid) = catalogue("cat-bakery")
        waitFor { texts(grid.binding.rvItems).containsAll(listOf("Butter croissant", "$3.25", "Sesame bagel", "$2.95")) }
        assertTrue(grid.binding.rvItems.layoutManager is StaggeredGridLayoutManager)

        // With the style set to list, the next catalogue is expected to lay out as a list, where
        // the default gave a staggered grid.
        backend.updateSettings(JsonParser.parseString("""{"entry": {"settings": {"style": "list"}}}""").asJsonObject)
        val (_, list) = catalogue("cat-coffee")
        waitFor { texts(list.binding.rvItems).containsAll(listOf("Espresso", "$2.50")) }
        assertTrue(list.binding.rvItems.layoutManager is LinearLayoutManager)

        val (_, empty) = catalogue("cat-seasonal")
        waitFor { empty.binding.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.binding.rvItems.visibility)

        // Five failures are set up before opening, so the catalogue's loading fails and shows its
        // error dialog.
        catalogue("cat-coffee") { backend.failNext(5, 500) }
        waitFor { errorDialogText()?.contains("the stand-in was told to fail this request") == true }
    }

    @Test
    fun itemsStateHandlerStates() {
        val (main, page) = catalogue("cat-coffee")
        waitFor { page.adapter?.items?.size == 1 }
        // The loaded items paired with false; the same pair is replayed into each state below.
        val loaded = Pair(page.adapter!!.items, false)
        // The expected visibilities are in the order shimmer, list, empty: loading shows only the
        // shimmer, success with items shows only the list, and an empty success shows only the
        // empty layout.
        ItemsStateHandler(page, 1).invoke(UiState.loading(loaded))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(page.binding.shimmerItems, page.binding.rvItems, page.binding.layoutEmpty).map { it.visibility })
        ItemsStateHandler(page, 1).invoke(UiState.success(loaded))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(page.binding.shimmerItems, page.binding.rvItems, page.binding.layoutEmpty).map { it.visibility })
        ItemsStateHandler(page, 1).invoke(UiState.success(Pair(emptyList<Any>(), true)))
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(page.binding.shimmerItems, page.binding.rvItems, page.binding.layoutEmpty).map { it.visibility })
        ItemsStateHandler(page, 1).invoke(UiState.error("Out of reach", loaded))
        waitFor { errorDialogText() == "Out of reach" }

        // A fetched item goes into the cart and the badge counts it; no item is a failure.
        val espresso = Gson().fromJson("""{"uuid": "item-espresso", "name": "Espresso", "price": 2.5}""", ItemDetails::class.java)
        // With 2, the handler takes a single ItemDetails instead of a pair of items.
        ItemsStateHandler(page, 2).invoke(UiState.success(espresso))
        waitFor { main.mainViewModel.cartItemCount.value == 1 }
        // The JSON price of 2.5 comes back as 250 in the cart line, a factor of 100.
        assertEquals(250L, PriceCalculator.holder.getInstance(app).items.single().price)
        ItemsStateHandler(page, 2).invoke(UiState.success<ItemDetails>(null))
        waitFor { errorDialogText() == app.getString(2132018182) }
    }

    @Test
    fun rewardsListClaimAnEarnedOneAndBuyAnother() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.binding.bottomNavView as BottomNavigationView
        // The rewards item is added to the bottom menu after startup, so the test waits for it
        // before selecting it.
        waitFor { nav.menu.findItem(44444) != null }
        nav.selectedItemId = 44444
        waitFor { main.supportFragmentManager.findFragmentByTag("f12") is RewardsFragment }
        val list = RewardsBinding.bind(main.supportFragmentManager.findFragmentByTag("f12")!!.requireView()).rvRewards
        // Only rows currently laid out as children are searched, and first throws if none has that
        // title.
        fun row(name: String) = (0 until list.childCount).map { RewardRowBinding.bind(list.getChildAt(it)) }.first { it.tvRewardTitle.text == name }
        fun texts(name: String) = row(name).let { listOf(it.tvRewardTitle, it.tvRewardSubtitle, it.tvRewardAction).map { view -> view.text.toString() } }
        waitFor { list.childCount == 2 }
        assertEquals(listOf("Free espresso", "100 points", "Claim"), texts("Free espresso"))
        assertEquals(listOf("Butter croissant", "300 points", "Buy with points"), texts("Butter croissant"))

        // A refused claim shows why and leaves the reward to claim.
        backend.failNext(1, 422)
        row("Free espresso").tvRewardAction.performClick()
        waitFor { errorDialogText() == "the stand-in was told to fail this request" }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("Claim", texts("Free espresso")[2])

        row("Free espresso").tvRewardAction.performClick()
        // Once the reward is claimed, the subtitle reads Claimed and the action turns to Buy with
        // points.
        waitFor { texts("Free espresso") == listOf("Free espresso", "Claimed", "Buy with points") }

        row("Butter croissant").tvRewardAction.performClick()
        waitFor { main.mainViewModel.cartItemCount.value == 1 }
        val line = PriceCalculator.holder.getInstance(app).items.single()
        // Bought with points, the reward enters the cart under its reward uuid, priced at 325 like
        // the $3.25 croissant in the catalogue.
        assertEquals(listOf("reward-croissant", "Butter croissant", 325L), listOf(line.uuid, line.name, line.price))
    }
}
