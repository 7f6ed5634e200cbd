/*
 * Inflates the reason step's layout and holds its binding only while the view exists. binding is
 * null before onCreateView and after onDestroyView, so code outside those bounds must check it.
 */
package com.braronia.app.user.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import databinding.ReasonBinding

/** Account deletion, the reason step: Continue is enabled once a reason is given. */
class ReasonFragment : BaseFragment() {
    var binding: ReasonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReasonBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
