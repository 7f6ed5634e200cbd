/*
 * Drives the first checkout step: it inflates the step layout, binds a fragment-scoped
 * StepOneViewModel and the checkout's shared model, and turns their LiveData into view visibility,
 * an order-type list and an address summary. Clicks start address, info, details or checkout
 * activities, or hand order-state changes to the view model. Data flows one way: loadData and
 * refreshState fill the LiveData, and the observers set in onCreateView render it. The binding
 * exists only between onCreateView and onDestroyView, and the EventBus subscription only between
 * onResume and onPause.
 */
package com.braronia.app.checkout.step_one

import base.BaseCheckoutFragment
import base.CheckoutListener
import app.factory.AppViewModelFactory
import decorations.DrawableDividerDecoration
import util.NullabilityUtils
import app.menu.StepOneViewModel
import app.menu.OrderTypeHost
import app.menu.refreshOrderState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braronia.app.R
import com.braronia.app.checkout.AddressActivity
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.checkout.DetailsActivity
import com.braronia.app.checkout.InfoActivity
import com.braronia.app.core.eventbus.SyncCustomerEvent
import com.braronia.app.core.models.Address
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import databinding.StepOneBinding
import androidx.core.content.ContextCompat
import app.api.OrderType
import app.util.PriceFormatter

/**
 * StepOneFragment
 * - Observes StepOneViewModel state and updates UI.
 */
class StepOneFragment : BaseCheckoutFragment(), OrderTypeHost {

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView. Every
     * binding!! access outside that window throws.
     */
    @JvmField
    var binding: StepOneBinding? = null

    private lateinit var viewModel: StepOneViewModel

    /**
     * Created in onCreateView with this fragment as its OrderTypeHost. Both the rates observer
     * (types) and the shared orderTypeState observer (selection) write to it.
     */
    lateinit var orderTypeAdapter: OrderTypeAdapter

    override fun onFragmentReady() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = StepOneBinding.inflate(inflater, container, false)

        // Scoped to this fragment's own store, so the StepOneViewModel lives as long as the fragment,
        // not the activity; sharedModel() state is a separate source.
        viewModel = ViewModelProvider(
            this.viewModelStore,
            AppViewModelFactory(requireActivity().application),
            this.defaultViewModelCreationExtras
        )[StepOneViewModel::class.java]

        // Initialize RecyclerView
        val dividerDrawable = ContextCompat.getDrawable(
            (requireContext()),
            R.drawable.recycler_view_divider
        )
        // The divider is added only when the drawable resolves, so a missing resource leaves the
        // list without dividers instead of failing.
        if (dividerDrawable != null) {
            binding!!.orderTypeList.addItemDecoration(DrawableDividerDecoration(dividerDrawable))
        }

        this.orderTypeAdapter = OrderTypeAdapter(this)
        binding!!.orderTypeList.adapter = this.orderTypeAdapter

        viewModel.addressState.observe(viewLifecycleOwner) {
            renderAddressState(it)
        }
        viewModel.paymentState.observe(viewLifecycleOwner) {
        }
        viewModel.pickupState.observe(viewLifecycleOwner) {
            binding!!.pickupSummary.summaryLayout.visibility = when {
                it == true -> View.VISIBLE
                else -> View.GONE
            }
        }
        viewModel.couponState.observe(viewLifecycleOwner) {
            binding!!.couponLayout.visibility = when {
                it == true -> View.VISIBLE
                else -> View.GONE
            }
        }
        viewModel.taxState.observe(viewLifecycleOwner) {
        }
        viewModel.tipState.observe(viewLifecycleOwner) {
        }
        viewModel.itemsState.observe(viewLifecycleOwner) {
        }
        viewModel.totalsState.observe(viewLifecycleOwner) {
        }
        viewModel.notesState.observe(viewLifecycleOwner) {
        }
        viewModel.discountState.observe(viewLifecycleOwner) {
        }
        viewModel.stepState.observe(viewLifecycleOwner) {
            // A null or false step value does nothing. Only true starts the next screen, the same
            // path the next label's click takes.
            if (it != null && it) {
                openNextScreen()
            }
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            if (it != null && !NullabilityUtils.isEmpty(it)) {
                showError(it)
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            setProgressState(it)
        }
        viewModel.retryState.observe(viewLifecycleOwner) {
        }
        viewModel.confirmState.observe(viewLifecycleOwner) {
        }
        viewModel.scheduleState.observe(viewLifecycleOwner) {
        }
        // Each slot change starts refreshOrderState in viewModelScope, so the coroutine is tied to
        // the view model and outlives this view.
        viewModel.slotState.observe(viewLifecycleOwner) {
            viewModel.viewModelScope.launch {
                refreshOrderState(viewModel)
            }
        }
        viewModel.ratesState.observe(viewLifecycleOwner) {
            // Rates with a null orderType are dropped from the adapter. A null rates list gives
            // the adapter an empty list.
            orderTypeAdapter.types = it?.mapNotNull { rate -> rate.orderType } ?: emptyList()
            // Determine if the current order type is in the list
            var hasOrderType = false
            // The current type counts as offered only if some rate carries an equal orderType. For
            // example, rates [DELIVERY, PICKUP] with a current PICKUP give true, and a current
            // null with the same rates gives false.
            if (it != null && !NullabilityUtils.isEmpty(it)) {
                hasOrderType = it.firstOrNull { obj ->
                    obj.orderType == viewModel.getOrderType()
                } != null
            }

            // Order type is not found, reset order type and show list
            if (it != null && !hasOrderType) {
                // Posted to the list's queue, so the selection and viewModel.orderType are cleared
                // after this observer returns rather than during its dispatch. It runs for a
                // non-null list that lacks the current type, including an empty list.
                binding!!.orderTypeList.post {
                    orderTypeAdapter.setSelectedType(null)
                    viewModel.orderType.value = null
                }
            }

            // The list collapses to the next label only when the current type is offered. A null,
            // empty or non-matching rates list leaves the list open for choosing. The
            // orderTypeState observer below writes the same two views, so whichever fires last
            // decides.
            if (it != null && !NullabilityUtils.isEmpty(it) && hasOrderType) {
                binding!!.orderTypeList.visibility = View.GONE
                binding!!.nextLabel.visibility = View.VISIBLE
            } else {
                binding!!.orderTypeList.visibility = View.VISIBLE
                binding!!.nextLabel.visibility = View.GONE
            }
        }
        viewModel.feesState.observe(viewLifecycleOwner) {
            binding!!.deliveryLabel.visibility = if (it != null && it) View.VISIBLE else View.GONE
            binding!!.deliveryFee.visibility = if (it != null && it) View.VISIBLE else View.GONE
            // The formatted fee text is set even when the fee views are hidden.
            binding!!.deliveryFee.text = PriceFormatter.format(viewModel.deliveryFee())
        }
        viewModel.summaryState.observe(viewLifecycleOwner) {
        }

        sharedModel().orderTypeState.observe(viewLifecycleOwner) {
            orderTypeAdapter.setSelectedType(it)
            if (it != null) {
                binding!!.nextLabel.visibility = View.VISIBLE
                binding!!.orderTypeList.visibility = View.GONE
                // Scrolling is posted so it runs after the list's pending layout.
                binding!!.orderTypeList.post {
                    binding!!.orderTypeList.scrollToPosition(0)
                }
            } else {
                binding!!.nextLabel.visibility = View.GONE
                binding!!.orderTypeList.visibility = View.VISIBLE
            }
        }

        sharedModel().sharedState.observe(viewLifecycleOwner) {
            binding!!.deliveryContainer.visibility = if (it != null && it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding!!.pickupContainer.visibility = if (it != null && it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A null shared state hides both containers and also the address block. False hides
            // only the containers and leaves the address block to renderAddressState.
            if (it == null) {
                binding!!.addressLayout.visibility = View.GONE
            }
        }

        binding!!.nextLabel.setOnClickListener {
            this.openNextScreen()
        }

        // Only reopens the list for choosing. The selected type and view model state stay as they
        // are until a new type is tapped.
        binding!!.changeLabel.setOnClickListener {
            binding!!.nextLabel.visibility = View.GONE
            binding!!.orderTypeList.visibility = View.VISIBLE
        }

        // Request code 16 is the only result onActivityResult acts on, and it reloads the data.
        binding!!.addressLayout.setOnClickListener {
            // Open address screen
            startActivityForResult(Intent(requireContext(), AddressActivity::class.java), 16)
        }

        binding!!.tvDropOffNote.setOnClickListener {
            val orderPreferenceIntent = Intent(requireContext(), InfoActivity::class.java)
            // The other info launches use request code 14, whose results this fragment ignores.
            orderPreferenceIntent.putExtra("tag", "#drop_off_note")
            startActivityForResult(orderPreferenceIntent, 14)
        }

        binding!!.deliveryContainer.setOnClickListener {
            // Open order setting screen
            // Supports only pickup, delivery
            val orderPreferenceIntent = Intent(requireContext(), InfoActivity::class.java)
            orderPreferenceIntent.putExtra("tab_index", 0)
            startActivityForResult(orderPreferenceIntent, 14)
        }

        binding!!.pickupContainer.setOnClickListener {
            // Open order setting screen
            // Supports only pickup, delivery
            val orderPreferenceIntent = Intent(requireContext(), InfoActivity::class.java)
            orderPreferenceIntent.putExtra("tab_index", 0)
            startActivityForResult(orderPreferenceIntent, 14)
        }

        binding!!.orderSummary.editRow.setOnClickListener {
            // Open details screen
            val intent = Intent(requireContext(), DetailsActivity::class.java)
            startActivity(intent)
        }

        binding!!.orderSummary.editButton.setOnClickListener {
            // Clear or edit summary
            viewModel.clearActiveSummary {
                setProgressState(false)
            }
        }

        binding!!.pickupSummary.editRow.setOnClickListener {
            // Open order setting screen
            // Supports only pickup, delivery
            val orderPreferenceIntent = Intent(requireContext(), InfoActivity::class.java)
            orderPreferenceIntent.putExtra("tab_index", 0)
            startActivityForResult(orderPreferenceIntent, 14)
        }

        binding!!.pickupSummary.editButton.setOnClickListener {
            // Clear or edit summary
            viewModel.clearActiveSummary {
                setProgressState(false)
            }
        }

        binding!!.addItemButton.setOnClickListener {
            // Go to items screen
            viewModel.setOrderState(orderState = -1, isFinishActivity = true, isGoingBack = true, null)
        }

        binding!!.cancelButton.setOnClickListener {
            viewModel.setOrderState(orderState = -2, isFinishActivity = true, isGoingBack = true, null)
        }

        // Trigger initial state loading
        viewModel.loadData()

        // The view comes from the base class's onCreateView, not directly from binding.root, so
        // the binding must already be inflated at this point.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewModel(): CheckoutListener = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Throws if read before inflation or after onDestroyView, since binding is null then.
     */
    override fun getContentView(): View = binding!!.root

    /** The checkout takes the tapped type (the steps' orderTypeState), or its refusal shows; step one is drawn again. */
    override fun onOrderTypeSelected(type: OrderType) {
        // The shared orderTypeState, and through its observer the adapter selection and list
        // collapse, changes only when the view model accepts the type. refreshState runs either
        // way.
        if (viewModel.selectOrderType(type)) sharedModel().orderTypeState.value = type
        viewModel.refreshState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only after a successful return from the address screen (code 16). Cancelled
        // address edits and every code 14 result leave the current data.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with the register in onResume. EventBus throws if the same subscriber registers
        // twice, and this pairing keeps the calls balanced across pause and resume cycles.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().register(this)

        // Each return to the foreground re-derives state, which also covers returns from the code
        // 14 screens that onActivityResult skips.
        viewModel.refreshState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCustomerEvent(e: SyncCustomerEvent) {
        // Delivered on the main thread and only while the fragment is resumed. Each customer sync
        // reloads all step data.
        viewModel.loadData()
    }

    /**
     * Shows the selected address, or a placeholder when no address is set.
     */
    @SuppressLint("SetTextI18n")
    private fun renderAddressState(state: Pair<Boolean, Address?>?) {
        // An address block shown with a null address displays the placeholder and hides the
        // drop-off note.
        when {
            state != null && state.first -> {
                binding!!.addressLayout.visibility = View.VISIBLE
                if (state.second != null) {
                    binding!!.addressPlaceholder.visibility = View.GONE
                    binding!!.addressText.visibility = View.VISIBLE
                    binding!!.addressDetail.visibility = View.VISIBLE
                    // Parts are joined as street, ", " line2, ",\n" city, then " " state and " "
                    // zip. For example, "1 Elm St", "Apt 2", "Troy", "NY", "12180" becomes "1 Elm
                    // St, Apt 2,\nTroy NY 12180". State and zip always take a leading space, so
                    // with only a zip of "12180" the text is " 12180".
                    var address = ""
                    if (state.second is Address) {
                        if (NullabilityUtils.hasText(state.second!!.address)) {
                            address = state.second!!.address!!
                        }
                        if (NullabilityUtils.hasText(state.second!!.line2)) {
                            // The separator is added only after earlier text, so a missing street
                            // leaves no leading comma before line2 or the city.
                            if (address.isNotEmpty()) {
                                address += ", "
                            }
                            address += state.second!!.line2!!
                        }
                        if (NullabilityUtils.hasText(state.second!!.city)) {
                            if (address.isNotEmpty()) {
                                address += ",\n"
                            }
                            address += state.second!!.city!!
                        }
                        if (NullabilityUtils.hasText(state.second!!.state)) {
                            address += " " + state.second!!.state!!
                        }
                        if (NullabilityUtils.hasText(state.second!!.zipCode)) {
                            address += " " + state.second!!.zipCode!!
                        }
                    }
                    binding!!.addressDetail.text = address

                    // Update drop off note visibility
                    binding!!.tvDropOffNote.visibility = if (viewModel.settings.isDropOffNoteVisible())
                        View.VISIBLE
                    else
                        View.GONE
                } else {
                    binding!!.addressPlaceholder.visibility = View.VISIBLE
                    binding!!.addressText.visibility = View.GONE
                    binding!!.addressDetail.visibility = View.GONE

                    // Update drop off note visibility
                    binding!!.tvDropOffNote.visibility = View.GONE
                }
            }
            else -> {
                // state == null || !state.first
                // Hide address layout
                binding!!.addressLayout.visibility = View.GONE
            }
        }
    }

    private fun openNextScreen() {
        // Refresh order state
        viewModel.viewModelScope.launch {
            // Launched without waiting, so the next activity can start before the refresh
            // finishes.
            refreshOrderState(viewModel)
        }

        // Open next screen
        when (InfoActivity.settings.checkoutMode) {
            // Mode 24 opens CheckoutActivity and any other value opens InfoActivity. Both use
            // request code 14, so neither result triggers a reload here.
            24 -> {
                Intent(requireContext(), CheckoutActivity::class.java)
            }
            else -> {
                // By default, we will open the InfoActivity
                Intent(requireContext(), InfoActivity::class.java)
            }
        }.also { intent ->
            startActivityForResult(intent, 14)
        }
    }
}
