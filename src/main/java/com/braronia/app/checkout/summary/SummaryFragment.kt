package com.braronia.app.checkout.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import databinding.SummaryBinding
import summary.TipAdapter

/** The checkout summary: the tips section (filled by ResponseMerger kind 1) and the totals. */
class SummaryFragment : BaseFragment() {
    @JvmField
    var binding: SummaryBinding? = null

    @JvmField
    val tipAdapter = TipAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SummaryBinding.inflate(inflater, container, false)
        binding.tipsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.tipsRecycler.adapter = tipAdapter
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Called after the tips change. The totals rows are not part of this screen's layout yet. */
    fun updateTotals() {
    }

    companion object {
        const val defaultFlag = 0
    }
}
