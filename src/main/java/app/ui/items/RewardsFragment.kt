/*
 * Shows the rewards list and reports load failures. The BillingViewModel is built lazily by the
 * fragment's viewModels through an ItemsViewModelFactory. RewardsAdapter reads that same instance
 * through the rewards field to pick claim or buy. onViewCreated attaches both observers before
 * calling loadRewards, so the first results and any message reach the view.
 */
package app.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BillingViewModel
import base.BaseFragment
import databinding.RewardsBinding
import rewards.loadRewards

/**
 * Page 12, the rewards: the signed-in customer's rewards (RewardsAdapter), an earned one to claim and
 * any other to buy into the cart (RewardClickListener). The store is BillingViewModel
 * (ItemsViewModelFactory kind 3: AppViewModelFactory kind 25); a refusal shows in a dialog.
 */
class RewardsFragment : BaseFragment(), RewardHandler {
    /**
     * JvmField exposes rewards as a plain field, which RewardsAdapter reads from Java.
     */
    @JvmField
    val rewards: Lazy<BillingViewModel> = viewModels { ItemsViewModelFactory(this, 3).invoke() as ViewModelProvider.Factory }

    private val adapter = RewardsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RewardsBinding.inflate(inflater, container, false)
        binding.rvRewards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRewards.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = rewards.value
        store.plans.observe(viewLifecycleOwner) { adapter.differ.submitList(it as List<Any?>?) }
        store.message.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // The message is cleared before the dialog opens, so a later observer, such as one
                // on a recreated view, does not show it again.
                store.message.value = null
                showErrorDialog(null, message.toString())
            }
        }
        store.loadRewards()
    }
}
