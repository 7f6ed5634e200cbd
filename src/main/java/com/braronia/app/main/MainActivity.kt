/*
 * Hosts the main screen as a set of pages in a ViewPager2 whose swiping is disabled, so only
 * showPage, back presses and setCurrentItem change the page. The page indexes visited are kept in
 * backStack: onTabChanged pushes onto it, onBackPressed pops it, refreshTabs prunes it, and
 * onSaveInstanceState saves it for onCreate to restore. onCreate wires LiveData from three view
 * models and the inherited rootViewModel to numbered helper callbacks, then routes launch extras
 * to a message dialog, an order selection or a notification dialog. Toolbar look and
 * bottom-navigation visibility are derived from the page index, ordersHidden and the store status,
 * and onActivityResult takes results back from checkout and scheduling.
 */
package com.braronia.app.main

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.braronia.app.R
import com.braronia.app.databinding.ActivityMainBinding
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.braronia.app.user.login.LoginActivity
import base.BaseActivity
import app.api.BroadcastData
import app.api.DisplayedNotification as Notification
import app.api.Order
import app.cart.MainActivityObserver
import app.checkout.ClosingStatus
import app.checkout.OpenStatus
import app.checkout.ScheduledOpenStatus
import app.checkout.handlers.OrderDetailFragment
import app.checkout.handlers.RootViewModelCallback
import app.data.mapper.map
import app.data.repository.AddressCache
import app.notifications.ui.NotificationDialogFragment
import app.notifications.ui.NotificationViewModel
import app.search.SearchEditorActionListener
import app.ui.items.ItemViewModel
import app.ui.items.MainTabListener
import app.ui.popup.MessageDialog
import com.braronia.app.core.extensions.afterTextChanged
import com.braronia.app.core.extensions.isNotNullOrEmpty
import event.EventObserver
import logging.Logger
import com.braronia.app.core.ui.lightStrokeDrawable
import com.braronia.app.core.util.FlagChangeLogger
import java.util.Stack
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.cart.CartViewModel
import app.cart.MainActivityCallback
import app.cart.MainActivityRunnable
import app.cart.MainClickListener
import app.cart.MainUiRunnable
import app.cart.OrderPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.cart.MainActivityProvider
import app.main.MainViewModel
import app.ui.ToolbarHelper
import app.ui.items.LoginIntentFactory
import ui.ConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the bottom navigation's item listener, the pages' MainTabListener (onTabChanged,
 * updateHeader) and the ConfirmDialog listener that starts checkout.
 */
class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener, MainTabListener, ConfirmDialog.Listener {

    /**
     * Built by the factory that MainActivityProvider returns for index 0, cast to
     * ViewModelProvider.Factory. The same instance is also exposed as sharedViewModel and
     * cartViewModel, which compiles only because CartViewModel is a MainViewModel.
     */
    val mainViewModel: CartViewModel by viewModels { MainActivityProvider(this, 0).invoke() as ViewModelProvider.Factory }
    /**
     * Supplies the badge observed in onCreate and the storeStatus that decides whether the refresh
     * menu item is shown.
     */
    private val rewardsViewModel: ItemViewModel by viewModels { MainActivityProvider(this, 1).invoke() as ViewModelProvider.Factory }
    lateinit var binding: ActivityMainBinding
    /**
     * Its count drives the notification badge drawn in onCreateOptionsMenu.
     */
    private val notificationViewModel: NotificationViewModel by viewModels { MainActivityProvider(this, 2).invoke() as ViewModelProvider.Factory }

    /**
     * Stays -1 until onTabChanged first runs; onCreateOptionsMenu reads it to pick the
     * notification icon tint for page 15.
     */
    @JvmField var selectedPage = -1
    /**
     * Assigned in onCreate before it is set as the pager's adapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: OrderPagerAdapter

    /**
     * Page indexes in visit order, with the current page on top. It is saved as a Serializable
     * under BACK_STACK_KEY and replaced wholesale in onCreate on restore.
     */
    @JvmField var backStack: Stack<Int> = Stack()
    /**
     * When true, page 2 hides the bottom navigation and uses the unfilled toolbar background;
     * choosing the orders tab resets it to false.
     */
    @JvmField var ordersHidden = false

    /** The item of an item event's dialog (ScreenActionRunner kind 3); nothing observes it. */
    val itemLiveData = androidx.lifecycle.MutableLiveData<com.braronia.app.core.models.Item?>()

    /**
     * Inherits from LoginIntentFactory and holds the request codes and extra keys that this
     * activity exchanges with others.
     */
    companion object : LoginIntentFactory() {
        // Used by onConfirmed to start checkout; onActivityResult then reads extra_action from the
        // returned intent.
        const val RC_PAY = 11
        // Its result is read only on RESULT_OK, with REQUEST_EDIT carrying a timestamp string.
        const val RC_SCHEDULED = 13
        // When this value comes back as the checkout result's extra_action, onActivityResult
        // rebuilds the order and shows it; any other action goes to page 1.
        const val ACTION_SHOW_ORDER = "action_show_order"
        const val BACK_STACK_KEY = "stacks"

        /** The main screen afresh (its task cleared), e.g. to follow an order just placed; a non-null action goes in extra_action. */
        @JvmStatic
        fun createIntent(context: android.content.Context, action: String?): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .apply { if (action != null) putExtra("extra_action", action) }

        /** The main screen with a push's [extras] (soo_notification, order_uuid). */
        @JvmStatic
        fun newIntent(context: android.content.Context, extras: Bundle): Intent =
            Intent(context, MainActivity::class.java).putExtras(extras)
    }

    /**
     * Runs each time the activity returns to the foreground, so the back stack is pruned and the
     * cart model reloaded after any other screen.
     */
    override fun onResume() {
        super.onResume()
        refreshTabs()
        mainViewModel.reload()
    }

    /**
     * The title is cleared first so updateToolbar, run later through setToolbarTitle, starts from
     * an empty title.
     */
    fun showPage(page: Int) {
        setToolbarTitle("")
        // The page switch is posted to the pager's message queue, while the bottom navigation is
        // updated at once for the target page.
        binding.viewPager.post(MainUiRunnable(this, page, 0))
        updateBottomNavVisibility(page)
    }

    /**
     * Acts only while orderCount holds no value. Example: a stack of [1, 3, 0] becomes [1, 0], so
     * back can no longer return to page 3.
     */
    fun refreshTabs() {
        // Signed-in state keeps a non-null count here, which is why the block is skipped in that
        // case.
        if (mainViewModel.orderCount.value == null) {
            // removeAt(indexOf(..)) drops the first stored occurrence of the page number, not the
            // element at that index.
            if (backStack.contains(3)) backStack.removeAt(backStack.indexOf(3))
            if (backStack.contains(14)) backStack.removeAt(backStack.indexOf(14))
            if (backStack.contains(16)) backStack.removeAt(backStack.indexOf(16))
            if (backStack.contains(12)) backStack.removeAt(backStack.indexOf(12))
            // Status is refreshed with false only after the pages have been pruned.
            rootViewModel.refreshStatus(false)
        }
    }

    /**
     * Selects a bottom-navigation item without going through onNavigationItemSelected, so showPage
     * and login are not triggered again.
     */
    fun setBottomNavSelection(id: Int) {
        // The listener is detached for the assignment and reattached as this activity afterwards.
        binding.bottomNavView.setOnItemSelectedListener(null)
        binding.bottomNavView.selectedItemId = id
        binding.bottomNavView.setOnItemSelectedListener(this)
    }

    /**
     * The bottom navigation is hidden while the status is scheduled, or when the page is outside
     * the tab list and is not page 2 with orders shown.
     */
    private fun updateBottomNavVisibility(page: Int) {
        var hideBottomNav = false
        val status = mainViewModel.statusLiveData.value
        // && binds tighter than ||. Page 2 with ordersHidden false gives true && false, so the bar
        // shows; page 15 gives true && true, so it hides; page 0 shows unless the status is
        // scheduled.
        if ((status?.details?.isScheduled == true) || (page !in listOf(
                1,
                0,
                3,
                14,
                16,
                12,
                7,
                8
            )) && (page != 2 || ordersHidden)
        ) {
            hideBottomNav = true
        }
        binding.bottomNavView.visibility = if (hideBottomNav) View.GONE else View.VISIBLE
    }

    /**
     * Always makes the toolbar visible, then picks its background by page. Elevation and
     * status-bar style follow from whether the page is 15.
     */
    private fun updateToolbar(page: Int, title: String?) {
        val toolbar = binding.toolbar
        toolbar.visibility = View.VISIBLE
        // Pages 1, 0, 3, 12 and 13 get the stroked background and collapse icon only with an empty
        // title; with a title they fall through to the unfilled background.
        if (page in listOf(1, 0, 3, 12, 13) && (title == null || title.isEmpty())) {
            toolbar.background = lightStrokeDrawable(this)
            toolbar.collapseIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_collapse, null)
        } else if (page == 2) {
            if (ordersHidden) {
                toolbar.setBackgroundResource(R.drawable.action_nofill)
            } else {
                toolbar.title = ""
                toolbar.background = lightStrokeDrawable(this)
                toolbar.collapseIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_collapse, null)
            }
        } else if (page == 15) {
            toolbar.title = null
            toolbar.setBackgroundResource(R.drawable.action_fill)
        } else {
            toolbar.setBackgroundResource(R.drawable.action_nofill)
        }
        // ViewCompat.setElevation takes pixels, so 4f is four pixels rather than 4dp.
        ViewCompat.setElevation(binding.appBar, if (page == 15) 0f else 4f)
        if (page == 15) useBrandStatusBar() else usePageStatusBar()
    }

    fun selectHomeTab() {
        this.showPage(1)
        Logger.instance.log("select HOME_POS")
        setBottomNavSelection(R.id.menu_home)
    }

    /**
     * Opens the articles tab when the cached address maps to an open flag of true. A null mapping
     * or a false flag opens home.
     */
    fun selectDefaultTab() {
        // Builds AddressCache on the view model's app each call and reads its preferences through
        // map().
        if (AddressCache(mainViewModel.app).preferences.map()?.open == true) {
            showPage(0)
            Logger.instance.log("select ARTICLES_POS")
            setBottomNavSelection(R.id.menu_articles)
        } else {
            selectHomeTab()
        }
    }

    /**
     * Registered back callbacks, such as fragments', come first. After them the page stack is
     * walked, and with one page or fewer the default back handling runs.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (backStack.size > 1) {
            backStack.pop()
            // Should onTabChanged then be called with this page, it pushes nothing, since the page
            // is already on top.
            val page = backStack.lastElement()
            // The page is set without a smooth scroll, and pages without a matching branch below
            // keep the current nav selection.
            binding.viewPager.setCurrentItem(page, false)
            if (page == 1) {
                Logger.instance.log("select HOME_POS")
                setBottomNavSelection(R.id.menu_home)
            } else if (page == 0) {
                Logger.instance.log("select ARTICLES_POS")
                setBottomNavSelection(R.id.menu_articles)
            } else if (page == 2) {
                Logger.instance.log("select ORDERS_POS")
                setBottomNavSelection(R.id.menu_orders)
            } else if (page == 12) {
                Logger.instance.log("select REWARDS_POS")
                // If 44444 is absent, 33333 is selected instead. Because setBottomNavSelection
                // bypasses the listener, the login screen tied to 33333 is not started.
                var rewardsItem = binding.bottomNavView.menu.findItem(44444)
                if (rewardsItem != null) {
                    setBottomNavSelection(44444)
                } else {
                    setBottomNavSelection(33333)
                }
            } else if (page == 3) {
                Logger.instance.log("select PROFILE_POS")
                // The same choice applies between 22222 and 111111; 111111 is highlighted without
                // opening login.
                var profileItem = binding.bottomNavView.menu.findItem(22222)
                if (profileItem != null) {
                    setBottomNavSelection(22222)
                } else {
                    setBottomNavSelection(111111)
                }
            }
        } else {
            // With a single page left, back falls to the framework's default handling.
            super.onBackPressed()
        }
    }

    /**
     * Stack extends Vector, so it can be put as a Serializable and read back under BACK_STACK_KEY
     * in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(BACK_STACK_KEY, backStack)
        super.onSaveInstanceState(outState)
    }

    /**
     * EventBus delivers this on the main thread; the event's contents are ignored and only a
     * settings sync is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSettingsEvent(event: SyncSettingsEvent?) {
        mainViewModel.syncSettings()
    }

    /**
     * The order is: inflate, configure the pager, restore the stack, then wire observers, and
     * finally route the launch intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activity_main is shared with SplashActivity: here the pages replace the nav host.
        binding.navHost.visibility = View.GONE
        binding.appBar.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        setSupportActionBar(binding.toolbar)
        // Evaluates to false when nothing is cached or the mapping is null.
        val status = AddressCache(mainViewModel.app).preferences.map()?.open ?: false
        pagerAdapter = OrderPagerAdapter(this)
        // ready is set before the adapter is attached to the pager.
        pagerAdapter.ready = status
        binding.viewPager.adapter = pagerAdapter
        // Pages change only in code, through setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // Page changes are reported to MainPageCallback, which is given this activity.
        binding.viewPager.registerOnPageChangeCallback(MainPageCallback(this))
        // Restoring replaces the stack rather than merging it with any existing one.
        if (savedInstanceState != null) {
            // The cast is unchecked. A missing key gives null, and the cast then throws; the
            // exception is caught here, logged, and an empty stack is used.
            backStack = try {
                savedInstanceState.getSerializable(BACK_STACK_KEY) as Stack<Int>
            } catch (e: Exception) {
                Logger.instance.error(e)
                Stack()
            }
        }
        // The toolbar navigation click goes to MainClickListener with index 0.
        binding.toolbar.setNavigationOnClickListener(MainClickListener(this, 0))
        // Every extra is logged, with one level of nested Bundle expanded; deeper bundles are
        // logged via toString.
        val extras = intent?.extras
        Logger.instance.log("Intent action ${intent?.action}")
        extras?.let {
            for (key in it.keySet()) {
                val value = it.get(key)
                if (value is Bundle) {
                    Logger.instance.log("Intent extra $key value is bundle")
                    for (bundleKey in value.keySet()) {
                        Logger.instance.log("Intent extra $bundleKey value ${value.get(bundleKey)}")
                    }
                } else {
                    Logger.instance.log("Intent extra $key value $value")
                }
            }
        }
        // These keys carry a push payload delivered straight in the intent extras.
        val title: String? = extras?.getString("title", null)
        val body: String? = extras?.getString("body", null)
        val url: String? = extras?.getString("image", null)
        // The dialog needs both title and body to be non-empty. The image URL may be null, and the
        // !! on body relies on this check.
        if (title.isNotNullOrEmpty() && body.isNotNullOrEmpty()) {
            MessageDialog.show(this, title, body!!, null, null, null, true, null, null, true, null, url)
        }

        // LiveData delivers to these observers only once the activity is at least started, so none
        // of them runs during onCreate itself.
        mainViewModel.cartItemCount.observe(this, MainActivityObserver(this, 9))
        mainViewModel.showLocations.observe(this, MainActivityObserver(this, 20))
        rootViewModel.sessionFlow.observe(this, FlagChangeLogger(15))

        notificationViewModel.count.observe(this, MainActivityCallback(this, 1))
        // The item listener is registered before the navigationFlags observer, so selections made
        // in its callback reach onNavigationItemSelected.
        binding.bottomNavView.setOnNavigationItemSelectedListener(this)
        mainViewModel.navigationFlags.observe(this, MainActivityCallback(this, 2))
        rewardsViewModel.badge.observe(this, MainActivityCallback(this, 3))

        mainViewModel.firstInstall.observe(this, FlagChangeLogger(16))

        mainViewModel.navigation.observe(this, MainActivityCallback(this, 4))
        mainViewModel.chosenLocation.observe(this, MainActivityCallback(this, 5))
        mainViewModel.toast.observe(this, MainActivityObserver(this, 0))
        mainViewModel.alertEvent.observe(this, EventObserver(MainActivityObserver(this, 1)))
        mainViewModel.actionEvent.observe(this, EventObserver(MainActivityObserver(this, 2)))
        mainViewModel.ordersChecked.observe(this, FlagChangeLogger(14))

        binding.edtSearch.afterTextChanged(MainActivityObserver(this, 3))
        binding.edtSearch.setOnEditorActionListener(SearchEditorActionListener(this, 1))

        mainViewModel.promptLogin.observe(this, MainActivityObserver(this, 4))
        val root = rootViewModel
        root.toolbarTitle.observe(this, EventObserver(MainActivityObserver(this, 5)))
        root.openOrderEvent.observe(this, EventObserver(MainActivityObserver(this, 6)))
        root.openCartEvent.observe(this, EventObserver(MainActivityObserver(this, 7)))
        root.openStoreEvent.observe(this, EventObserver(MainActivityObserver(this, 8)))
        root.openProductEvent.observe(this, EventObserver(MainActivityObserver(this, 10)))
        root.openCategoryEvent.observe(this, EventObserver(MainActivityObserver(this, 11)))
        root.openRewardsEvent.observe(this, EventObserver(MainActivityObserver(this, 12)))
        root.openProfileEvent.observe(this, EventObserver(MainActivityObserver(this, 13)))
        root.openOrdersEvent.observe(this, EventObserver(MainActivityObserver(this, 14)))
        root.openArticlesEvent.observe(this, EventObserver(MainActivityObserver(this, 15)))
        root.openWebEvent.observe(this, EventObserver(MainActivityObserver(this, 16)))
        root.openScannerEvent.observe(this, EventObserver(MainActivityObserver(this, 17)))
        root.showMessageEvent.observe(this, EventObserver(MainActivityObserver(this, 18)))
        root.showErrorEvent.observe(this, EventObserver(MainActivityObserver(this, 19)))
        root.showDialogEvent.observe(this, EventObserver(MainActivityObserver(this, 21)))
        root.showLoadingEvent.observe(this, EventObserver(MainActivityObserver(this, 22)))
        root.loadingState.observe(this, MainActivityObserver(this, 23))
        // Unlike its neighbours, this callback is given the root view model rather than the
        // activity.
        root.statusState.observe(this, RootViewModelCallback(root, 10))
        root.logoutEvent.observe(this, EventObserver(MainActivityObserver(this, 24)))
        root.refreshEvent.observe(this, EventObserver(MainActivityObserver(this, 25)))
        root.navigateEvent.observe(this, EventObserver(MainActivityObserver(this, 26)))
        root.pageEvent.observe(this, EventObserver(MainActivityObserver(this, 27)))
        root.selectTabEvent.observe(this, EventObserver(MainActivityObserver(this, 28)))
        root.updateEvent.observe(this, EventObserver(MainActivityObserver(this, 29)))
        mainViewModel.openArticleEvent.observe(this, EventObserver(MainActivityCallback(this, 0)))
        mainViewModel.toolbarTitle.observe(this) { setToolbarTitle(it) }
        // Signed in, refreshTabs leaves the status alone; without a location the locations are offered all the same.
        mainViewModel.orderCount.observe(this) { if (it != null) root.refreshStatus(false) }

        // order_uuid takes precedence over soo_notification. The title/body dialog above can
        // appear in addition to either one.
        if (intent.hasExtra("order_uuid")) {
            intent.getStringExtra("order_uuid")?.let { orderUuid ->
                rootViewModel.select(orderUuid)
            }
        } else if (intent.hasExtra("soo_notification")) {
            // Read as a Parcelable. A missing or mistyped extra gives null, and then no dialog is
            // shown.
            val notification: BroadcastData? =
                intent.getParcelableExtra("soo_notification")
            Logger.instance.log("Main Activity Notification ${Gson().toJson(notification)}")
            notification?.let { notification ->
                val notificationFragment = NotificationDialogFragment()
                // The displayed notification starts with three nulls, and each broadcast field is
                // then copied into it.
                val notificationData = Notification(null, null, null)
                notificationData.uuid = notification.uuid
                notificationData.title = notification.title
                notificationData.body = notification.body
                notificationData.timestamp = notification.timestamp
                notificationData.imageUrl = notification.imageUrl
                notificationData.action = notification.action
                notificationData.actionData = notification.actionData
                notificationData.orderUuid = notification.orderUuid
                notificationFragment.notification = notificationData
                notificationFragment.show(
                    this.supportFragmentManager,
                    NotificationDialogFragment::class.java.simpleName
                )
            }
        }
    }

    /**
     * Base handling runs first; MainActivityRunnable 0 is then posted to run 100 ms later.
     */
    override fun onTokenExpiredEvent(event: TokenExpiredEvent?) {
        super.onTokenExpiredEvent(event)
        this.postDelayed(MainActivityRunnable(this, 0), 100L)
    }

    /**
     * Logged before the base handling; MainActivityRunnable 1 then follows 100 ms later.
     */
    override fun onAccountDeletedEvent(event: AccountDeletedEvent?) {
        Logger.instance.log("AccountDeletedEvent called")

        super.onAccountDeletedEvent(event)

        this.postDelayed(MainActivityRunnable(this, 1), 100L)
    }

    /**
     * Builds the menu each time it is created or invalidated, setting both items' visibility from
     * current LiveData values rather than observing them.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Logger.instance.log("onCreateOptionsMenu called")
        menuInflater.inflate(R.menu.menu_notification, menu)
        menuInflater.inflate(R.menu.menu_main, menu)

        // Both menu resources are inflated first, so this lookup and the notification one cover
        // items from either file.
        val refreshItem = menu.findItem(R.id.refreshData)

        // Refresh appears only on pages 1, 0 or 7, with an open, closing or scheduled-open store
        // status and a status flagged open.
        val isRefreshPage = binding.viewPager.currentItem in listOf(1, 0, 7)
        val status = rewardsViewModel.storeStatus.value
        val isStoreAvailable =
            status is OpenStatus || status is ClosingStatus || status is ScheduledOpenStatus
        // A null status or null details counts as not open.
        val open = mainViewModel.statusLiveData.value?.details?.isOpen == true
        if (isStoreAvailable && open && isRefreshPage) {
            refreshItem.isVisible = true
        } else {
            refreshItem.isVisible = false
        }

        val notificationItem = menu.findItem(R.id.notification)

        if (notificationItem != null) {
            val isNotificationPage = binding.viewPager.currentItem == 1 || binding.viewPager.currentItem == 0

            if (isNotificationPage) {
                notificationItem.isVisible = true
            } else {
                notificationItem.isVisible = false
            }

            // The action view is configured only when the item is visible.
            if (notificationItem.isVisible) {
                val actionView = notificationItem.actionView

                if (actionView != null) {
                    // The tint reads selectedPage, while the visibility above reads the pager's
                    // current item.
                    val tintColor = if (selectedPage == 15) {
                        ResourcesCompat.getColor(resources, R.color.page_bg_color, null)
                    } else {
                        ResourcesCompat.getColor(resources, R.color.uiPrimary, null)
                    }
                    val imageView = actionView.findViewById<View>(R.id.image) as ImageView
                    imageView.imageTintList = ColorStateList.valueOf(tintColor)
                    val badgeView = actionView.findViewById<View>(R.id.badge) as TextView
                    // A null count counts as 0. For example, 0 hides the badge, 3 shows "3", and
                    // 12 shows "9+".
                    val count = notificationViewModel.count.value ?: 0
                    if (count > 0) {
                        badgeView.visibility = View.VISIBLE
                        if (count > 9) {
                            badgeView.text = "9+"
                        } else {
                            badgeView.text = count.toString()
                        }
                    } else {
                        badgeView.visibility = View.GONE
                    }
                    Logger.instance.log("Notification count $count")
                    // Menu items with a custom action view do not deliver clicks to
                    // onOptionsItemSelected on their own, so the click is forwarded here.
                    actionView.setOnClickListener(
                        View.OnClickListener { onOptionsItemSelected(notificationItem) }
                    )
                }
            }
        }

        // Runs every time the menu is built.
        mainViewModel.loadCounts()

        // Returning true is what lets the menu be shown.
        return true
    }

    /**
     * For BottomNavigationView, returning true marks the item as selected and false leaves the
     * current selection. Cart and login entries return false for that reason.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_home -> {
                selectHomeTab()
                true
            }

            R.id.menu_articles -> {
                showPage(0)
                Logger.instance.log("select ARTICLES_POS")
                setBottomNavSelection(R.id.menu_articles)
                true
            }

            // ordersHidden is cleared before showPage, so the bottom navigation is visible for
            // page 2.
            R.id.menu_orders -> {
                ordersHidden = false
                showPage(2)
                true
            }

            44444 -> {
                Logger.instance.log("Select REWARDS_POS")
                showPage(12)
                setBottomNavSelection(44444)
                true
            }

            // The cart page is shown without moving the selection highlight.
            R.id.navigation_cart -> {
                this.showPage(15)
                false
            }

            // 111111 and 33333 are numeric item ids matched literally, and both open login.
            111111 -> {
                this.startActivity(LoginActivity.createIntent(this))
                false
            }

            33333 -> {
                this.startActivity(LoginActivity.createIntent(this))
                false
            }

            22222 -> {
                this.showPage(3)
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * The intent parameter shadows the activity's own intent within this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)

        // Request 100 only logs the GPS prompt's outcome.
        when (requestCode) {
            100 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        Logger.instance.log("onActivityResult: GPS Enabled by user")
                    }
                    RESULT_CANCELED -> {
                        Logger.instance.log("onActivityResult: User rejected GPS request")
                    }
                    else -> {

                    }
                }
            }

            // This branch ignores resultCode and acts only when extra_action is present.
            MainActivity.RC_PAY -> {
                // A null intent, as from a cancelled checkout, does nothing here.
                intent?.let { checkoutIntent ->
                   if (checkoutIntent.hasExtra("extra_action")) {
                       val action: String? = checkoutIntent.getStringExtra("extra_action")
                       Logger.instance.log("onActivityResult action ${action}")

                       when (action) {
                           MainActivity.ACTION_SHOW_ORDER -> {
                               // Missing extras become 0, false or null in the rebuilt order.
                               val order = Order(null, false, null, null)
                               order.time = checkoutIntent.getLongExtra("extra_time", 0L)
                               order.total = checkoutIntent.getLongExtra("extra_total", 0L)
                               order.order =  checkoutIntent.getStringExtra("extra_order")
                               order.onDemandDelivery = checkoutIntent.getBooleanExtra("extra_on_demand_delivery", false)
                               Logger.instance.log("Order $order")
                               val orderDetailDialogFragment = OrderDetailFragment()
                               orderDetailDialogFragment.order = order
                               orderDetailDialogFragment.show(supportFragmentManager, orderDetailDialogFragment.tag)
                               // A refresh is launched after the order dialog is shown.
                               mainViewModel.launchRefresh()
                           }
                           else -> {
                               // Any other action, including a null one, returns to home.
                               showPage(1)
                           }
                       }
                   }
                }

            }

            // Results other than RESULT_OK are ignored.
            MainActivity.RC_SCHEDULED -> {
                if (resultCode == RESULT_OK) {
                    // A non-empty timestamp starts an edit. An empty or absent one picks the
                    // default tab and prunes the stack.
                    val timeStamp = intent?.getStringExtra("REQUEST_EDIT")
                    if (!timeStamp.isNullOrEmpty()) {
                        mainViewModel.launchEdit(timeStamp)
                    } else {
                        selectDefaultTab()
                        refreshTabs()
                    }
                }
            }
        }
    }

    /**
     * Returns false for every item and never calls super, so unlisted items get no handling here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refreshData) {
            showPage(5)
            return false

        } else if (item.itemId == R.id.notification) {

            // The dialog starts from ordersChecked and flag, each defaulting to false when unset.
            val filter = FilterDialogFragment()
            filter.isChecked = mainViewModel.ordersChecked.value ?: false
            filter.flag = mainViewModel.flag.value ?: false
            filter.show(
                supportFragmentManager,
                FilterDialogFragment::class.simpleName
            )
            return false
        }
        // The home/up item is not handled in this method.
        return false
    }

    /**
     * Also invoked by showPage with an empty title, so every page switch re-runs updateToolbar.
     */
    override fun setToolbarTitle(title: String?) {
        // Null or empty both show as an empty title.
        if (title.isNotNullOrEmpty()) {
            binding.toolbar.title = title
        } else {
            binding.toolbar.title = ""
        }
        // The raw title is passed on, and updateToolbar's null-or-empty test picks the branch for
        // the current pager item.
        updateToolbar(binding.viewPager.currentItem, title)
    }
    /**
     * Created on first access and bound to this activity.
     */
    val toolbarHelper: ToolbarHelper by lazy { ToolbarHelper(this) }

    /** The main view model, as the pages' shared model. */
    val sharedViewModel: MainViewModel get() = mainViewModel

    /**
     * Same instance as mainViewModel, under its CartViewModel type.
     */
    val cartViewModel: CartViewModel get() = mainViewModel

    /** The page now shown: remembered, and pushed on the page stack unless already on top. */
    override fun onTabChanged(position: Int) {
        // Example: with [1, 0], tab 0 leaves the stack unchanged and tab 2 makes it [1, 0, 2].
        // Repeats that are not adjacent, as in [1, 0, 1], are kept.
        selectedPage = position
        if (backStack.isEmpty() || backStack.lastElement() != position) backStack.push(position)
    }

    /**
     * Lets a page apply its own position and title to the toolbar and bottom navigation.
     */
    override fun updateHeader(position: Int, title: String?) {
        updateToolbar(position, title)
        updateBottomNavVisibility(position)
    }

    /**
     * Holds at most one dialog, and is null when none is shown.
     */
    private var loadingDialog: android.app.Dialog? = null

    /**
     * A second dialog is never opened over a showing one, and none is opened while the activity is
     * finishing.
     */
    fun showLoading() {
        if (loadingDialog?.isShowing == true || isFinishing) return
        loadingDialog = android.app.Dialog(this).apply {
            // Not cancelable, so back cannot dismiss it; only hideLoading does.
            setCancelable(false)
            setContentView(android.widget.ProgressBar(this@MainActivity))
            show()
        }
    }

    /**
     * With no dialog shown, it just leaves the field null.
     */
    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** The checkout prompt's answer: go on to checkout (request RC_PAY). */
    override fun onConfirmed(confirmed: Boolean) {
        // A false answer does nothing. The result comes back to onActivityResult under RC_PAY.
        if (confirmed) startActivityForResult(Intent(this, com.braronia.app.checkout.CheckoutActivity::class.java), RC_PAY)
    }

    /** Empties the cart (a new location was chosen) and reloads it; then that location becomes the current one. */
    fun clearCart() {
        // The manager is obtained with the application, not the activity.
        val manager = app.checkout.CheckoutManager.getInstance(application)
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // With settings present the manager is reset; otherwise an empty item list is saved
            // through PriceCalculator.
            if (manager.hasSettings()) manager.reset() else app.pricing.PriceCalculator.holder.getInstance(application).saveItems(emptyList())
            mainViewModel.reload()
            // pendingLocation is cleared before chooseLocation is called, so each pending location
            // is applied only once.
            rootViewModel.pendingLocation?.let { rootViewModel.pendingLocation = null; app.location.chooseLocation(this@MainActivity, it) }
        }
    }
}
