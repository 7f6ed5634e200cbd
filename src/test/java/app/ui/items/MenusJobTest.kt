/*
 * Drives the locations page, the item list and its menu picker inside a Robolectric MainActivity
 * against a local ShopBackend, and calls performItemAction and loadMenu directly through an
 * ItemListViewModel. Each test starts signed in as one account, with loc-downtown current and an
 * empty cart. After each test the backend is stopped and every Room table is cleared, so tests
 * share no stored rows. Most checks go through page, which shows a main page by index and waits
 * for its fragment, tagged "f" plus the index, to have a view. Backend replies arrive on other
 * threads, so assertions wait with waitFor instead of reading the UI at once.
 */
package app.ui.items

import app.testing.waitFor
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ItemDetails
import app.data.PreferenceStore
import app.data.repository.SiteRepository
import app.db.dao.AddressDao
import app.db.dao.ItemImageRowBinding
import app.db.dao.ItemRowBinding
import app.factory.AppViewModelFactory
import app.location.LocationsFragment
import app.network.ApiFactory
import app.pricing.PriceCalculator
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.eventbus.RefreshEvent
import com.braronia.app.core.models.Item
import com.braronia.app.core.models.Menu
import com.braronia.app.main.MainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ShopBackend
import java.time.Duration

/** The locations page, the item list of the chosen location's menu, its add to cart and the menu picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenusJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The backend is started while the field is built, so each test instance gets its own server;
     * ApiFactory is pointed at it only in signIn.
     */
    private val backend = ShopBackend(0).start()
    /**
     * A getter, so each read fetches the instance from PriceCalculator.holder instead of keeping
     * one reference from construction.
     */
    private val cart get() = PriceCalculator.holder.getInstance(app)

    @Before
    fun signIn() {
        // Set before the login so that the login request and every later request go to this test's
        // backend.
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
        runBlocking { SiteRepository(app).loginWithCredentials("ada@example.com", "secret123") }
        // Tests that do not override this read the downtown menu, which is where the asserted rows
        // come from.
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-downtown"
        // Emptying the cart keeps lines from an earlier test from changing quantity checks such as
        // the "only 1 left" refusal.
        cart.saveItems(emptyList())
    }

    @After
    fun stop() {
        backend.stop()
        // Room refuses the main thread, so the tables are cleared on Dispatchers.IO, and
        // runBlocking waits for that to finish.
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /**
     * Builds and sets up a fresh MainActivity, shows the page at position and waits for the
     * fragment tagged "f$position" to have a view. Page 13 returns its locationList and every
     * other page returns its itemList, paired with the activity so a test can reach its fragment
     * manager.
     */
    private fun page(position: Int): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(position)
        // The fragment is looked up by tag because the pager adds it later. The wait ends only
        // once its view exists, so requireView below cannot throw.
        waitFor { main.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        val view = main.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
        return main to view.findViewById<RecyclerView>(if (position == 13) R.id.locationList else R.id.itemList)!!
    }

    /** The rows' texts: a row's text views joined by " | ". */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map { i ->
        val row = getChildAt(i)
        // A row that is itself a TextView, as on the locations page, gives its whole text. Other
        // rows join whichever of the name, price and menu-title views exist, so a menu-picker row
        // yields just its title, e.g. "Breakfast".
        if (row is TextView) row.text.toString()
        else listOf(R.id.tvName, R.id.tvPrice, R.id.menuTitle).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.joinToString(" | ")
    }

    /**
     * Null unless the latest dialog is an AlertDialog that is still showing, so a dismissed
     * refusal reads as no message.
     */
    private fun dialogText(): String? =
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun viewModel(): ItemListViewModel {
        val model = AppViewModelFactory(app, 21).create(ItemListViewModel::class.java) as ItemListViewModel
        // The empty forever-observer makes selectedLocation active so that it loads. The wait then
        // ensures the model has read the current location before any action uses it.
        model.selectedLocation.observeForever {}
        waitFor { model.selectedLocation.value != null }
        return model
    }

    /**
     * Keeps the latest emitted value and returns the first one for which done holds when waitFor
     * polls. Earlier values, such as a loading state, are overwritten.
     */
    private fun <T> last(data: LiveData<T>, done: (T) -> Boolean): T {
        var value: T? = null
        data.observeForever { value = it }
        waitFor { value?.let(done) == true }
        return value!!
    }

    /**
     * The liveData builder gives performItemAction a coroutine scope. getValue() is read both in
     * the wait and on return, because the emitted value wraps the Resource. The default model is a
     * fresh one per call.
     */
    private fun action(item: ItemDetails, model: ItemListViewModel = viewModel()): Resource<*> =
        last(liveData { performItemAction(item, app, model) }) { it.getValue().status != Status.LOADING }.getValue()

    @Test
    fun locationsPageListsTheLocationsAndStoresTheChoice() {
        // With no stored location, the page lists locations with none chosen, so the later click
        // is what sets loc-harbor.
        PreferenceStore.holder.getInstance(app).currentLocationId = null
        val (main, list) = page(13)
        waitFor { list.rows().size == 2 }
        assertEquals(listOf("Braronia Downtown\n12 Market Street", "Braronia Harbor\n3 Pier Road"), list.rows())
        val fragment = main.supportFragmentManager.findFragmentByTag("f13") as LocationsFragment
        // The next request fails, so the reload set off by the first position update shows the
        // message text.
        backend.failNext(1, 500)
        fragment.position.value = LatLng(40.70, -74.012)
        waitFor { fragment.binding!!.messageText.visibility == View.VISIBLE }
        // A position near the harbor puts it first.
        fragment.position.value = LatLng(40.70, -74.013)
        // The wait is on the order of the rows, not their count, because both rows stay listed
        // after the reload.
        waitFor { list.rows().firstOrNull()?.startsWith("Braronia Harbor") == true }
        // The id is stored without any prompt, because signIn emptied the cart.
        list.getChildAt(0).performClick()
        assertEquals("loc-harbor", PreferenceStore.holder.getInstance(app).currentLocationId)
    }

    @Test
    fun homeChangesTheLocationAskingToClearACartOfAnother() {
        // A one-line cart of Espresso at quantity 1 and price 250 makes a change of location ask
        // before clearing the cart.
        cart.saveItems(listOf(api.CartLine("item-espresso", "Espresso", 1, 250, 0.0)))
        val (main, _) = page(13)
        // Selecting the home item by id goes through the navigation listener, which moves the
        // pager to page 1.
        main.binding.bottomNavView.selectedItemId = R.id.menu_home
        waitFor { main.binding.viewPager.currentItem == 1 }
        val home = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val control = home.findViewById<TextView>(R.id.btnLocation)!!
        waitFor { control.text.toString() == "Braronia Downtown" }
        // Taps the location control, waits for page 13, taps the second row (Harbor) and waits for
        // the clear-cart prompt. It is called twice so both dialog buttons are tried from the same
        // state.
        fun pickHarbor(): AlertDialog {
            control.performClick()
            waitFor { main.binding.viewPager.currentItem == 13 }
            val list = main.supportFragmentManager.findFragmentByTag("f13")!!.requireView().findViewById<RecyclerView>(R.id.locationList)!!
            waitFor { list.rows().size == 2 }
            list.getChildAt(1).performClick()
            waitFor { dialogText() == "Changing the location empties your cart." }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // No keeps the location and the cart.
        pickHarbor().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets the negative click's handlers run before the location and
        // the cart are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("loc-downtown", PreferenceStore.holder.getInstance(app).currentLocationId)
        assertEquals(1, cart.quantityOf("item-espresso"))
        // Back returns from page 13 to home, so the second pickHarbor starts where the first one
        // did.
        main.onBackPressed()
        waitFor { main.binding.viewPager.currentItem == 1 }
        // Clear empties the cart, then the new location is chosen and its menu listed.
        pickHarbor().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both conditions are awaited together: the positive action stores the new location and
        // also returns the pager to page 1.
        waitFor { PreferenceStore.holder.getInstance(app).currentLocationId == "loc-harbor" && main.binding.viewPager.currentItem == 1 }
        assertTrue(cart.items.isEmpty())
        waitFor { control.text.toString() == "Braronia Harbor" }
        // btnViewMenu opens page 5, which now loads the harbor menu. Only names are compared, by
        // cutting each row at " |".
        home.findViewById<View>(R.id.btnViewMenu)!!.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("f5")?.view != null }
        val items = main.supportFragmentManager.findFragmentByTag("f5")!!.requireView().findViewById<RecyclerView>(R.id.itemList)!!
        waitFor { items.rows().map { it.substringBefore(" |") } == listOf("Espresso", "Fish taco") }
    }

    @Test
    fun itemListShowsTheMenusItemsWithPrices() {
        val (_, list) = page(5)
        // The count is awaited first because rows bind only after the menu loads; the text then
        // holds each formatted price or "Unavailable".
        waitFor { list.rows().size == 4 }
        assertEquals(listOf("Espresso | $2.50", "Butter croissant | $3.25", "Sesame bagel | $2.95", "Blueberry muffin | Unavailable"), list.rows())

        PreferenceStore.holder.getInstance(app).currentLocationId = null
        val (_, none) = page(5)
        // With no location, a new page is built and the looper is run for 300 ms so any load could
        // bind; the list must stay empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(none.rows().isEmpty())
    }

    @Test
    fun anItemsPictureShowsInItsRowWhereOneWithoutGetsThePlaceholder() {
        // Builds the Item from JSON with Gson so an optional image object can be spliced in. An
        // empty string leaves the item without one.
        fun item(image: String) = Gson().fromJson("""{"uuid": "item-espresso", "name": "Espresso", "price": 2.5, "available": true$image}""", Item::class.java)
        val pictured = item(""", "image": {"url": "https://images.example/espresso.png"}""")
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // The item list's picture row: the picture, with the placeholder icon hidden.
        val row = ItemAdapter(0, null, true).onCreateViewHolder(parent, 1) as MultiItemViewHolder
        row.bind(pictured, 0)
        val binding = row.binding as ItemImageRowBinding
        assertTrue(binding.itemImg.visibility == View.VISIBLE && binding.placeholderIcon.visibility == View.GONE)
        // The small-picture row: the picture is loaded rather than the placeholder, which only an item without one gets.
        val small = ItemAdapter(4, null, true).onCreateViewHolder(parent, 5) as MultiItemViewHolder
        // Returns the resource id that the leading ImageView's drawable was made from, or null
        // when it has no drawable.
        fun placeholder() = ((small.binding as ItemRowBinding).leadingView as ImageView).drawable?.let { shadowOf(it).createdFromResId }
        small.bind(pictured, 0)
        // A loaded picture leaves some other drawable or none, so the only check is that it is not
        // the placeholder.
        assertTrue(placeholder() != R.drawable.item_placeholder)
        small.bind(item(""), 0)
        assertEquals(R.drawable.item_placeholder, placeholder())
    }

    @Test
    fun tappingAnAvailableItemAddsItToTheCart() {
        val (main, list) = page(5)
        waitFor { list.rows().size == 4 }
        // Row 0 is Espresso; the tap asks the backend for that item's stock at the current
        // location before adding it.
        list.getChildAt(0).performClick()
        waitFor { cart.items.isNotEmpty() }
        // The path shows that the stock check used loc-downtown from signIn and the item's uuid.
        assertEquals("ba/locations/loc-downtown/stock/item-espresso", backend.lastRequest().path)
        // The $2.50 shown in the row is stored in the cart as 250.
        assertEquals(listOf("item-espresso" to 250L), cart.items.map { it.uuid to it.price })
        assertEquals(1, main.binding.bottomNavView.getBadge(R.id.navigation_cart)?.number)
    }

    @Test
    fun anUnavailableItemOrOneTooManyShowsWhy() {
        val (_, list) = page(5)
        waitFor { list.rows().size == 4 }
        // Row 3 is the muffin; its tap is refused with a dialog and leaves the cart unchanged.
        list.getChildAt(3).performClick()
        waitFor { dialogText() != null }
        assertEquals("Blueberry muffin is not available right now.", dialogText())
        // Dismissed so that the next dialogText wait sees a new dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss()
        list.getChildAt(0).performClick()
        waitFor { cart.quantityOf("item-espresso") == 1 }
        // A second Espresso is more than the stock the backend reports, so the quantity stays at
        // 1.
        list.getChildAt(0).performClick()
        waitFor { dialogText() != null }
        assertEquals("Espresso: only 1 left in stock.", dialogText())
        assertEquals(1, cart.quantityOf("item-espresso"))
    }

    @Test
    fun thePickerMakesAnotherMenuCurrent() {
        val (main, list) = page(5)
        // The menu picker sits in the same fragment as the item list, under R.id.menuList.
        val menus = main.supportFragmentManager.findFragmentByTag("f5")!!.requireView().findViewById<RecyclerView>(R.id.menuList)!!
        waitFor { menus.rows().size == 2 && list.rows().size == 4 }
        assertEquals(listOf("Breakfast", "All day"), menus.rows())
        // At first only the second menu, All day, is activated.
        assertEquals(listOf(false, true), (0..1).map { menus.getChildAt(it).isActivated })
        menus.getChildAt(0).performClick()
        waitFor { list.rows() == listOf("Butter croissant | $3.25", "Sesame bagel | $2.95") }
        // The choice is persisted: AddressDao.currentMenu for the location, read off the main
        // thread, returns the breakfast menu's uuid.
        assertEquals("menu-breakfast", runBlocking { withContext(Dispatchers.IO) { AddressDao.getInstance(app).currentMenu("loc-downtown")?.uuid } })
        waitFor { menus.getChildAt(0).isActivated && !menus.getChildAt(1).isActivated }
    }

    @Test
    fun performItemActionRefusesUnavailableOutOfStockSoldOutAndOverStock() {
        // An anonymous object that counts RefreshEvent posts once it is registered with EventBus.
        val refreshes = object {
            var count = 0
            @Subscribe fun on(event: RefreshEvent) { count++ }
        }
        EventBus.getDefault().register(refreshes)
        val model = viewModel()
        assertEquals("Blueberry muffin is not available right now.",
            action(ItemDetails("item-muffin", "Blueberry muffin", null, 3.1, arrayListOf(), false, false), model).message)
        assertEquals("Butter croissant  is sold out.", action(ItemDetails("item-croissant", "Butter croissant", null, 3.25, arrayListOf(), true, false), model).message)
        // Of the two refusals so far, exactly one has posted a RefreshEvent.
        assertEquals(1, refreshes.count)
        // With one Espresso already in the cart, the next action reaches the stock limit.
        cart.saveItems(listOf(api.CartLine("item-espresso", "Espresso", 1, 250, 0.0)))
        assertEquals("Espresso: only 1 left in stock.", action(ItemDetails("item-espresso", "Espresso", null, 2.5, arrayListOf(), true, false), model).message)
        EventBus.getDefault().unregister(refreshes)

        // The action's default argument builds a new model after the switch, so it reads
        // loc-harbor.
        PreferenceStore.holder.getInstance(app).currentLocationId = "loc-harbor"
        assertEquals("Fish taco is sold out.", action(ItemDetails("item-fish-taco", "Fish taco", null, 6.5, arrayListOf(), true, false)).message)
    }

    @Test
    fun loadMenuPassesErrorsOnRefusesNoMenusAndFallsBackToTheLowestSortOrder() {
        val model = viewModel()
        // Runs loadMenu with the given state inside a liveData builder and returns the first
        // Resource that is not loading.
        fun load(state: Resource<List<Menu>>) = last(liveData { loadMenu(state, app, model) }) { it.status != Status.LOADING }
        val error = load(Resource.error("upstream down"))
        assertEquals(Status.ERROR, error.status)
        // An error state passes on as ERROR with a null message, not the upstream text.
        assertNull(error.message)
        assertEquals("This location has no menu right now.", load(Resource.success(emptyList())).message)
        val menus = listOf(Menu("m-late", "loc-downtown", "Late", false, 3), Menu("m-early", "loc-downtown", "Early", false, 1))
        // Between the two menus, the one with sort order 1 wins over the one with 3, even though
        // it is listed second.
        assertEquals("m-early", load(Resource.success(menus)).data?.uuid)
    }
}
