/*
 * Runs the catalogue page by observing ItemsViewModel and handing each emission to a new
 * ItemsStateHandler whose kind number picks the work. The app settings choose the layout and build
 * the adapter, the combined state drives what the page shows, and a loaded product is consumed
 * once and added to the cart. Taps reach the fragment as OnItemClickListener and go to
 * loadProduct, whose result comes back through product. The activity-scoped RootViewModel picks
 * which category gets loaded.
 */
package app.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cart.CartViewModel
import base.BaseFragment
import base.RootViewModel
import com.braronia.app.core.models.Item
import databinding.ItemsBinding

/**
 * Page 7, the catalogue: the items of the category MainActivityObserver kind 6 opens (the Category
 * on the root view model's openOrderEvent), laid out as a grid or a list by the app settings.
 * ItemsStateHandler does the work: 0 lays the list out, 1 shows the load state (shimmer, items,
 * empty view or error dialog), 2 puts a tapped item into the cart.
 */
class ItemsFragment : BaseFragment(), OnItemClickListener {
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ItemsBinding

    /** Made by ItemsStateHandler once the settings tell grid or list. */
    @JvmField
    var adapter: ItemAdapter? = null

    /**
     * Scoped to this fragment, so each catalogue page has its own ItemsViewModel.
     */
    val itemsViewModel: ItemsViewModel by viewModels { viewModelFactory }

    /** The main screen's view model (the cart badge's). */
    val cartViewModel: CartViewModel get() = mainViewModel as CartViewModel

    /**
     * Activity-scoped, so it shares openOrderEvent with the activity and the other pages.
     */
    private val root: RootViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = ItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsViewModel.appSettings.observe(viewLifecycleOwner) { ItemsStateHandler(this, 0).invoke(it) }
        // A new handler is made for each emission, so no handler state carries over between
        // emissions.
        itemsViewModel.combinedState.observe(viewLifecycleOwner) { ItemsStateHandler(this, 1).invoke(it) }
        itemsViewModel.product.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Handled once: a new view must not add the same item again.
                itemsViewModel.product.value = null
                ItemsStateHandler(this, 2).invoke(state)
            }
        }
        // Each emission loads the category it carries, replacing whatever category was shown
        // before.
        root.openOrderEvent.observe(viewLifecycleOwner) { itemsViewModel.loadCategory(it.getValue()) }
    }

    override fun onItemClick(item: Item) {
        // Only the load starts here; the cart is updated later, when the product arrives through
        // the observer above.
        itemsViewModel.loadProduct(item)
    }

    companion object {
        /** The catalogue's page in the main pager. */
        const val ID = 7
    }
}
