/*
 * Drives the home/order page: a card for the last order, a card for the first discounted item, and
 * two paged lists of discounts and suggestions. onCreateView inflates the binding, attaches the
 * adapters and dividers and hooks the load state listeners. onViewCreated then feeds the page: it
 * observes the view models' LiveData and collects their paging flows into the adapters.
 * showLastOrder picks between a delivery-progress layout and an order-details layout, and
 * bindDiscountedItems fills the offer card. Every binding!! access is only valid between
 * onCreateView and onDestroyView, which clears the binding.
 */
package app.ui.items

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.braronia.app.core.eventbus.SyncNotificationEvent
import com.braronia.app.core.models.DoordashDelivery
import com.braronia.app.core.models.FullOrder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.braronia.app.R
import app.api.ItemDetail
import base.BaseFragment
import base.CheckoutListener
import app.billing.BillingViewModel
import app.common.hasValue
import app.common.isPositive
import app.common.orderDisplayNumber
import databinding.OrderDetailsBinding
import event.EventObserver
import app.image.loadImage
import app.location.bindLocationControl
import logging.AppLogger
import app.notifications.ui.NotificationViewModel
import app.res.getDrawableCompat
import app.util.PriceFormatter
import app.util.getDisplayImage
import app.util.toReadableString

/**
 * The fragment is the listener for orderAdapter and both ListClickAdapters, through OrderHost and
 * ListHost.
 */
open class OrderDetailsFragment : BaseFragment(), OrderHost, ListHost {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any binding!! outside that span throws.
     */
    private var binding: OrderDetailsBinding? = null

    /**
     * The adapters are created once per fragment, not per view, so a recreated view attaches the
     * same instances again.
     */
    private val orderAdapter = OrderAdapter(listener = this)
    private val itemAdapter = ItemAdapter()

    /**
     * Both lists use one adapter class. Only the isDiscounted flag tells discount rows from
     * suggestion rows.
     */
    private val discountAdapter = ListClickAdapter(isDiscounted = true, listener = this)
    private val suggestionAdapter = ListClickAdapter(isDiscounted = false, listener = this)

    protected val orderViewModel: ItemsViewModel by viewModels { viewModelFactory }
    private val itemsViewModel: ItemViewModel by viewModels { viewModelFactory }
    private val listViewModel: ItemListViewModel by viewModels { viewModelFactory }
    private val reorderViewModel: BillingViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so refresh() here reaches the same instance other fragments in that
     * activity use.
     */
    private val refreshViewModel: NotificationViewModel by activityViewModels { viewModelFactory }

    /**
     * The view's scope here, not the fragment's: the page collectors that onViewCreated starts end
     * with the view they feed, so a view made again does not add another pair of them.
     */
    private val lifecycleScope get() = viewLifecycleOwner.lifecycleScope

    /**
     * Kept in a field so onDestroyView can remove this exact lambda, since a new lambda would not
     * match. The safe call lets a late load state callback do nothing once the binding is gone.
     */
    private val suggestionLoadStateListener: (CombinedLoadStates) -> Unit = {
        binding?.rvSuggestions?.isVisible = suggestionAdapter.itemCount > 0
    }

    private val discountLoadStateListener: (CombinedLoadStates) -> Unit = {
        binding?.rvDiscounts?.isVisible = discountAdapter.itemCount > 0
    }

    /**
     * Reached from the reorderState observer after reordering is set. resetCart runs in the view
     * model's scope, so leaving this screen for the cart does not cancel it.
     */
    fun confirmReorder() {
        showDialog(
            title = getString(R.string.dialog_title_portion),
            description = getString(R.string.dialog_description_portion),
            positive = getString(R.string.button_roger_that),
            negative = getString(R.string.button_cancel),
            action = {
                reorderViewModel.viewModelScope.launch { reorderViewModel.resetCart() }
                findNavController().navigate(R.id.nav_cart)
            },
        )
    }

    /**
     * refresh() makes each paging adapter reload from its first page. Swipe-to-refresh calls this,
     * so that gesture reloads only the two paged lists.
     */
    override fun clearAdapters() {
        discountAdapter.refresh()
        suggestionAdapter.refresh()
    }

    /** The last order and the featured items, loaded again each time the page shows. */
    override fun refreshView() {
        orderViewModel.loadHome()
    }

    /**
     * Throws when no view exists, because it reads binding!!.
     */
    override val rootView: View get() = binding!!.root

    override fun getViewModel(): CheckoutListener = orderViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 (REQUEST_WRITE_REVIEW) is acted on, and the "write_review" event is
        // logged whatever resultCode is.
        if (requestCode == REQUEST_WRITE_REVIEW) {
            orderViewModel.viewModelScope.launch { orderViewModel.logEvent("write_review") }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedViewConfig: Bundle?,
    ): View? {
        // The binding is assigned before the super call at the end, so rootView already works if
        // the base class reads it there.
        binding = OrderDetailsBinding.inflate(inflater, container, false).apply {
            rvItems.adapter = orderAdapter
            // Each list gets its divider only when the drawable resolves. If getDrawableCompat
            // yields null, that list keeps no decoration at all.
            val itemsDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            getDrawableCompat(requireContext(), R.drawable.line_divider)?.let {
                itemsDecoration.setDrawable(it)
                rvItems.addItemDecoration(itemsDecoration)
            }

            rvOrderItems.adapter = itemAdapter
            val orderItemsDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            getDrawableCompat(requireContext(), R.drawable.line_divider)?.let {
                orderItemsDecoration.setDrawable(it)
                rvOrderItems.addItemDecoration(orderItemsDecoration)
            }

            rvDiscounts.adapter = discountAdapter
            val discountsDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            getDrawableCompat(requireContext(), R.drawable.space_divider)?.let {
                discountsDecoration.setDrawable(it)
                rvDiscounts.addItemDecoration(discountsDecoration)
            }

            rvSuggestions.adapter = suggestionAdapter
            // Suggestions are divided along the other axis from the three lists above, using the
            // space drawable.
            val suggestionsDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            getDrawableCompat(requireContext(), R.drawable.space_divider)?.let {
                suggestionsDecoration.setDrawable(it)
                rvSuggestions.addItemDecoration(suggestionsDecoration)
            }

            // Multi-column layouts also get a vertical separator between columns
            if (resources.getInteger(R.integer.grid_columns) > 1) {
                val decor =
                    MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.HORIZONTAL)
                decor.dividerColor = resources.getColor(R.color.divider, null)
                decor.dividerThickness = 10
                rvSuggestions.addItemDecoration(decor)
            }

            // These listeners are paired with removeLoadStateListener in onDestroyView, since the
            // adapters outlive the view.
            discountAdapter.addLoadStateListener(discountLoadStateListener)
            suggestionAdapter.addLoadStateListener(suggestionLoadStateListener)

            layoutRewards.setOnClickListener { findNavController().navigate(R.id.nav_rewards) }
            btnViewMenu.setOnClickListener { findNavController().navigate(R.id.nav_menu) }
            swipeRefresh.setOnRefreshListener { clearAdapters() }
        }
        return super.onCreateView(inflater, container, savedViewConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        discountAdapter.removeLoadStateListener(discountLoadStateListener)
        suggestionAdapter.removeLoadStateListener(suggestionLoadStateListener)
        binding = null
    }

    /**
     * EventBus registration runs from onResume to onPause, so sync events reach this fragment only
     * while it is resumed. Pairing the calls also avoids registering twice, which EventBus
     * rejects.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume as well, not only when a sync event arrives.
        refreshViewModel.refresh()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, matching where refresh() is called from onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncNotificationEvent(event: SyncNotificationEvent) {
        AppLogger.log("onSyncNotificationEvent received")
        refreshViewModel.refresh()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // viewLifecycleOwner stops delivery once the view is destroyed, so the binding!! calls
        // inside showLastOrder do not meet a null binding.
        orderViewModel.lastOrder.observe(viewLifecycleOwner) { showLastOrder(it) }

        mainViewModel.events.observe(viewLifecycleOwner, EventObserver {})

        lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest generation is shown.
            orderViewModel.discountPages.collectLatest { discountAdapter.submitData(it) }
        }

        lifecycleScope.launchWhenCreated {
            orderViewModel.suggestionPages.collectLatest { suggestionAdapter.submitData(it) }
        }

        itemsViewModel.cartCount.observe(viewLifecycleOwner) {}

        // The popular items list feeds the single offer card. A null or empty list hides that
        // card.
        orderViewModel.popularItems.observe(viewLifecycleOwner) { bindDiscountedItems(it) }

        orderViewModel.recentItems.observe(viewLifecycleOwner) {}

        orderViewModel.favoriteItems.observe(viewLifecycleOwner) {}

        orderViewModel.recommendedItems.observe(viewLifecycleOwner) {}

        orderViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {})

        listViewModel.activeOrders.observe(viewLifecycleOwner) {}

        listViewModel.wishlist.observe(viewLifecycleOwner) {}

        listViewModel.errorMessage.observe(viewLifecycleOwner) {}

        orderViewModel.isLoading.observe(viewLifecycleOwner) {}

        // A non-null state is stored in reordering, the dialog is shown, and then the value is
        // reset to null. Without the reset, LiveData would hand the same value to the next
        // observer, for example after the view is recreated, and show the dialog again. The null
        // that the reset sends back here is ignored.
        reorderViewModel.reorderState.observe(viewLifecycleOwner) { if (it != null) { reorderViewModel.reordering = it; confirmReorder(); reorderViewModel.reorderState.value = null } }

        mainViewModel.setTitle("")
        bindLocationControl(viewLifecycleOwner, binding!!.btnLocation, listViewModel.selectedLocation, mainViewModel)
    }

    /**
     * Runs only when lastOrder emits. activeOrders is read as a snapshot, so a later change to it
     * does not re-hide or re-show the card by itself.
     */
    fun showLastOrder(order: FullOrder?) {
        // Active orders take the place of the last-order card
        if (!listViewModel.activeOrders.value?.first.isNullOrEmpty()) {
            binding!!.apply { layoutLastOrder.visibility = View.GONE }
            return
        }

        binding!!.run {
            // A null order hides the whole card, and nothing below runs for it.
            layoutLastOrder.visibility = when (order != null) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            order?.let { order ->
                AppLogger.log("Last Order ${order.uuid}")

                // The progress layout is used only when both flags are true. Any other mix falls
                // to the details layout, which still marks delivery orders with an icon and a
                // status line.
                val isDelivery = order.showDeliveryStatus()
                val showProgress = order.showProgress()

                layoutLastOrder.setOnClickListener { orderViewModel.openOrder(order) }
                if (isDelivery && showProgress) {
                    layoutDoordash.visibility = View.VISIBLE
                    layoutOrderDetails.visibility = View.GONE

                    btnReOrder.isVisible = false
                    btnTrackOrder.isVisible = true
                    // The text is empty when the order has no doordashDelivery or that delivery
                    // has no externalId.
                    tvSupportId.text =
                        order.doordashDelivery?.externalId?.let { "Support ID: ${it.toLong()}" }.orEmpty()
                    tvAddress.apply {
                        isVisible = order.address != null
                        text = order.address.toReadableString()
                    }
                    tvDoordashDeliveryStatus.text = order.doordashDelivery?.status().orEmpty()
                    // Only three statuses map to an animation. Any other status, or no delivery,
                    // hides the view and cancels whatever was playing.
                    val lottie = when (order.doordashDelivery?.getEnumStatus()) {
                        DoordashDelivery.Status.PICK_UP -> R.raw.indicator_pickup
                        DoordashDelivery.Status.DELIVERED -> R.raw.indicator_pending
                        DoordashDelivery.Status.COMPLETED -> R.raw.indicator_completed
                        else -> null
                    }

                    if (lottie != null) {
                        animDeliveryStatus.isVisible = true
                        animDeliveryStatus.setAnimation(lottie)
                        animDeliveryStatus.playAnimation()
                    } else {
                        animDeliveryStatus.isVisible = false
                        animDeliveryStatus.cancelAnimation()
                    }

                    // Overrides the true set just above: the track button stays only when a
                    // tracking URL is present.
                    btnTrackOrder.isVisible = !order.doordashTrackUrl().isNullOrEmpty()
                    btnTrackOrder.setOnClickListener { orderViewModel.trackOrder(order) }
                } else {
                    val canReorder = reorderViewModel.canReorder(order)

                    layoutOrderDetails.visibility = View.VISIBLE
                    layoutDoordash.visibility = View.GONE
                    btnReOrder.visibility = when (canReorder) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    btnTrackOrder.isVisible = false
                    btnReOrder.setOnClickListener { reorderViewModel.reorder(order) }
                    tvCreatedAt.text = order.createdAtHf

                    val displayNumber = orderDisplayNumber(order)
                    // Falls back to the uuid when there is no display number, so the card shows
                    // "#" followed by one of the two.
                    val orderNumber = if (!hasValue(displayNumber)) order.uuid else displayNumber

                    tvOrderNumber.text = "#$orderNumber"
                    // Missing amount or tip counts as 0. For example, amount 1250 and tip null
                    // format 1250, and with tip 200 they format 1450.
                    tvTotal.text = PriceFormatter.format((order.amount ?: 0L) + (order.tipAmount ?: 0L))

                    // The label and its value are shown or hidden together, so the caption never
                    // appears without text.
                    if (!hasValue(order.orderTypeLabel)) {
                        lblOrderType.isVisible = false
                        tvOrderType.isVisible = false
                    } else {
                        lblOrderType.isVisible = true
                        tvOrderType.isVisible = true
                        tvOrderType.text = order.orderTypeLabel
                    }

                    iconDelivery.isVisible = isDelivery

                    // Only the first part of the status pair is shown.
                    tvStatus.text = order.status.first
                    if (order.paymentMethodStr.isNullOrEmpty()) {
                        tvPaymentMethod.isVisible = false
                    } else {
                        tvPaymentMethod.text = order.paymentMethodStr
                        tvPaymentMethod.isVisible = true
                    }
                    // Covers delivery orders whose progress is not shown, which land in this
                    // branch.
                    if (isDelivery) {
                        tvDoorDashStatus.isVisible = true
                        tvDoorDashStatus.text = order.doordashDelivery?.status().orEmpty()
                    } else tvDoorDashStatus.isVisible = false
                }
            }
        }
    }

    /**
     * Only the first item is shown. The "more" control appears when the list holds two or more.
     */
    fun bindDiscountedItems(list: List<ItemDetail>?) {
        if (list.isNullOrEmpty()) {
            binding!!.layoutDiscountedItems.visibility = View.GONE
            return
        } else {
            binding!!.layoutDiscountedItems.visibility = View.VISIBLE

            val item = list.first()
            val hasNext = list.size > 1

            // Title order is name, then the discount price when positive, then a generic string.
            // Example: with no name and discountPrice 500, the title is offer_title_price filled
            // with the formatted 500.
            binding!!.discount.title.text =
                if (!item.name.isNullOrEmpty()) {
                    item.name
                } else if (isPositive(item.discountPrice)) {
                    getString(R.string.offer_title_price, PriceFormatter.format(item.discountPrice))
                } else {
                    getString(R.string.offer_subtitle)
                }

            binding!!.discount.subtitle.text =
                if (!item.shortDescription.isNullOrEmpty()) item.shortDescription else item.description

            val uuid = item.uuidString
            // Read once at bind time. The label and the click branch below use this captured value
            // until the list is bound again.
            val isWishlist = listViewModel.isWishlisted(uuid)

            val image = item.getDisplayImage()

            // Falls back to a bundled drawable when the item has no display image.
            if (image != null) {
                binding!!.discount.itemImg.loadImage(image, null, true)
            } else {
                binding!!.discount.itemImg.setImageResource(R.drawable.ic_hugo)
            }

            binding!!.discount.action.apply {
                text = getString(
                    when (isWishlist) {
                        true -> R.string.button_view_offer
                        else -> R.string.button_guest_preorder
                    },
                )

                setOnClickListener {
                    if (isWishlist) {
                        orderViewModel.openItemDetails(findNavController(), item, false)
                    } else {
                        orderViewModel.viewPromo(findNavController(), item)
                    }
                }
            }

            binding!!.discount.more.apply {
                isVisible = hasNext
                // Goes to the same destination whichever item is shown.
                setOnClickListener { findNavController().navigate(R.id.nav_send_mms) }
            }
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches to log the review event.
         */
        const val REQUEST_WRITE_REVIEW = 0
    }
}
