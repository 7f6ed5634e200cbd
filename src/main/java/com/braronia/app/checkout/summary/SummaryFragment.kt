/*
 * Shows the checkout's tips, coupon and totals. Values come from a ReviewViewModel scoped to the
 * activity, and the figures come from its CheckoutManager. Tip options and the chosen tip are fed
 * to the adapter through ResponseMerger and CallbackDispatcher. A tip click goes back to the model
 * through pickTip. Totals are recomputed from the manager each time model.totals emits, not from
 * the emitted value.
 */
package com.braronia.app.checkout.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.handlers.CallbackDispatcher
import app.factory.AppViewModelFactory
import app.review.ReviewViewModel
import app.util.PriceFormatter
import base.BaseFragment
import databinding.SummaryBinding
import summary.TipAdapter
import unnamed.ResponseMerger

/**
 * The checkout summary: the tips (ResponseMerger kind 1 fills the section, CallbackDispatcher
 * kind 4 marks the chosen one), the coupon, and the totals.
 */
class SummaryFragment : BaseFragment() {
    @JvmField
    var binding: SummaryBinding? = null

    /**
     * Created with the fragment rather than the view, so it outlives a destroyed view and is
     * attached again to the next one.
     */
    @JvmField
    val tipAdapter = TipAdapter()

    lateinit var reviewViewModel: ReviewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SummaryBinding.inflate(inflater, container, false)
        binding.tipsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.tipsRecycler.adapter = tipAdapter
        this.binding = binding
        // Scoped to the activity with factory kind 15, so every fragment that asks the same way
        // gets this same instance.
        val model = ViewModelProvider(requireActivity(), AppViewModelFactory(requireActivity().application, 15))[ReviewViewModel::class.java]
        reviewViewModel = model
        val tipsSection = ResponseMerger(this, 1, tipAdapter, model)
        model.tipOptions.observe(viewLifecycleOwner) { tipsSection.invoke(it) }
        val chosenTip = CallbackDispatcher(tipAdapter, 4)
        model.selectedTip.observe(viewLifecycleOwner) { chosenTip.invoke(it) }
        tipAdapter.onTipClick = { model.pickTip(it) }
        // The emitted value is ignored; updateTotals reads the manager directly.
        model.totals.observe(viewLifecycleOwner) { updateTotals() }
        binding.applyCoupon.setOnClickListener { model.applyCoupon(binding.couponCode.text.toString()) }
        model.couponMessage.observe(viewLifecycleOwner) {
            binding.couponMessage.text = it
            binding.couponMessage.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Fills the totals right away from the manager, without waiting for totals to emit.
        updateTotals()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding when the view goes makes a late updateTotals return early, through
        // the null check at its top.
        binding = null
    }

    /** Shows the order's subtotal (less the coupon), tax, tip and total. */
    fun updateTotals() {
        val binding = binding ?: return
        val manager = reviewViewModel.checkoutManager
        // Without checkout settings the fields keep the text they already had.
        if (!manager.hasSettings()) return
        binding.subtotal.text = PriceFormatter.format(manager.getSubtotal())
        binding.tax.text = PriceFormatter.format(manager.getTax())
        binding.tip.text = PriceFormatter.format(manager.getTipAmount())
        binding.total.text = PriceFormatter.format(manager.calculateGrandTotal())
    }
}
