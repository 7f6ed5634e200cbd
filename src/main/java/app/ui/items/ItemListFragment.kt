/*
 * Shows a store's items in a vertical list and its menus in a horizontal picker, wiring both to
 * ItemListViewModel LiveData inside onCreateView. Menu rows are rebuilt whenever the current menu
 * loads. Items arrive from liveItems, store status from statusInfo, and a tap sets a full item on
 * selectedItem. Outcomes come back through itemAction as one-shot events: an error dialog, or the
 * details added to the cart of the main view model, which must be a CartViewModel. The binding
 * exists only from onCreateView to onDestroyView, so contentView and every binding!! use are valid
 * only in between.
 */
package app.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ItemDetails
import app.api.MenuItem
import app.cart.CartViewModel
import base.BaseFragment
import base.CheckoutListener
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.models.Item
import databinding.ItemListBinding
import event.EventObserver
import com.braronia.app.core.models.CheckoutSettings.OpeningStatus

class ItemListFragment : BaseFragment(), OnItemClickListener, MenuHost {
    private var binding: ItemListBinding? = null
    /**
     * Created with the fragment's viewModelFactory and scoped to this fragment.
     */
    val viewModel: ItemListViewModel by viewModels { viewModelFactory }
    private var adapter: ItemAdapter? = null
    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ItemListBinding.inflate(inflater, group, false)
        adapter = ItemAdapter(0, this, true)
        binding!!.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.itemList.adapter = adapter
        // The picker's rows: the menus, the one shown selected.
        val menuOwner = MenuAdapter(this)
        binding!!.menuList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.menuList.adapter = menuOwner
        // The menu list is read from viewModel.menus at that moment; if menus has no data yet, the
        // picker is given an empty list.
        viewModel.currentMenu.observe(viewLifecycleOwner) { state ->
            if (state?.status == Status.SUCCESS) {
                menuOwner.submit(viewModel.menus.value?.data.orEmpty().map { MenuItem(it, it.uuid == state.data?.uuid) })
            }
        }
        // A picked item: its error in a dialog, or its details into the cart.
        viewModel.itemAction.observe(viewLifecycleOwner, EventObserver { state: Resource<*> ->
            when (state.status) {
                Status.ERROR -> showErrorDialog(null, state.message)
                // A success whose data is not an ItemDetails, including null data, is ignored.
                Status.SUCCESS -> (state.data as? ItemDetails)?.let { (mainViewModel as CartViewModel).addToCart(it) }
                else -> {}
            }
        })
        viewModel.faqItems.observe(
                viewLifecycleOwner,
                Observer { state: Resource<*>? ->
                    if (state?.status == Status.SUCCESS) {
                        // Any successful FAQ load redraws the whole item list rather than single
                        // rows.
                        adapter?.notifyDataSetChanged()
                    }
                })
        viewModel.liveItems.observe(viewLifecycleOwner, Observer { this.setItems(it) })
        // Only the first and third parts of the triple reach the adapter; the middle part is
        // ignored and the third argument is always null.
        viewModel.statusInfo.observe(
                viewLifecycleOwner,
                Observer { result: Triple<OpeningStatus?, *, Resource<*>?> ->
                    adapter?.setStoreStatus(result.first, result.third, null)
                })
        // An empty observer, whose only effect is to keep the checkout result LiveData active
        // while the view exists.
        checkoutViewModel().result.observe(viewLifecycleOwner, Observer<Boolean> { b: Boolean? -> })
        return binding!!.root
    }

    /**
     * A success carries either a Pair, handed to updateItems, or an item list for submitList; any
     * other status leaves the adapter unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setItems(state: Resource<*>?) {
        if (state?.status == Status.SUCCESS) {
            // Without a location the data is (null, true): no items, still loading.
            (state.data as? Pair<*, *>)?.let { adapter?.updateItems(it); return }
            // The unchecked cast assumes any non-Pair data is a List<Item> or null.
            adapter?.submitList(state.data as List<Item>?)
        }
    }

    override fun refreshView() {}
    protected override fun checkoutListener(): CheckoutListener {
        return viewModel
    }

    override fun contentView(): View {
        return binding!!.root
    }

    override fun onItemClick(item: Item) {
        // Observers of selectedItem receive the value produced by toFullItem, not the tapped list
        // item.
        viewModel.selectedItem.value = item.toFullItem()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; any binding!! after this throws.
        binding = null
    }
}
