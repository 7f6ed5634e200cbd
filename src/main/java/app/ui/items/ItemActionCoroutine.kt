/*
 * Decides whether an item the user picked can go on, emitting UI events into a LiveData: a loading
 * state, then either an error message or the fetched full item. The checks run in order. First
 * comes the item's availability, then the fetched item's out-of-stock flag. When the view model's
 * stock tracker is enabled, a stock fetch follows, with sold-out and cart-quantity checks.
 * Sold-out, over-stock and unavailable errors return early, but the out-of-stock error does not,
 * so that path still reaches the store save at the end.
 */
package app.ui.items

import android.app.Application
import androidx.lifecycle.LiveDataScope
import com.google.gson.Gson
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import com.braronia.app.core.eventbus.RefreshEvent
import app.ui.UiStateEvent
import app.api.ItemDetails
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun LiveDataScope<UiStateEvent<Resource<*>>>.performItemAction(
        item: ItemDetails,
        application: Application,
        viewModel: ItemListViewModel
) {
    // An empty uuid skips every check, emits a success with no data and stops.
    if (item.uuid.length > 0) {
        if (!item.isAvailable) {
            val msg = String.format(
                    application.getString(2132017636),
                    item.name + " "
            )
            emit(UiStateEvent(Resource(Status.ERROR, null, msg)))
            return
        }
        emit(UiStateEvent(Resource.loading()))
    } else {
        emit(UiStateEvent(Resource.success()))
        return
    }
    // This fetch runs after the loading event. On the passing branches fullItemState is re-emitted
    // as it came, after update(item) on its data.
    val fullItemState = viewModel.repository.fetchFullItem(item.uuid)
    val fullItem = fullItemState.data
    println("fullItem: " + item.name
                    + ", isAvailable: "
                    + fullItem?.isAvailable
                    + ", data "
                    + Gson().toJson(fullItem))
    // No return follows this error, so a non-null fullItem is still saved below.
    if (fullItem?.outOfStock == true
    ) {
        val msg = String.format(application.getString(2132017540), item.name)
        emit(UiStateEvent(Resource(Status.ERROR, null, msg)))
    } else if (viewModel.stockTracker.isEnabled()) {
        // The stock fetch completes before the sold-out check reads the tracker.
        val responseList = viewModel.fetchStock(item.uuid)
        Timber.d("getItemStockData for " + item.name + " " + responseList)
        if (viewModel.stockTracker.isSoldOut(item.uuid)) {
            val msg = String.format(
                    application.getString(2132017540),
                    item.name + " "
            )
            emit(UiStateEvent(Resource(Status.ERROR, null, msg)))
            // After the error, a RefreshEvent goes out on the default EventBus.
            EventBus.getDefault().post(RefreshEvent())
            return
        } else if (!item.stockKeepingUnits.isNullOrEmpty()) {
            fullItem?.update(item)
            emit(UiStateEvent(fullItemState))
        } else if (viewModel.exceedsStock(
                        viewModel.cart.quantityOf(item.uuid),
                        item.uuid
                )
        ) {
            // The message is filled with the item name and the tracker's stock count for it.
            val msg = String.format(
                    application.getString(2132017440),
                    item.name,
                    viewModel.stockTracker.stockOf(item.uuid)
            )
            emit(UiStateEvent(Resource(Status.ERROR, null, msg)))
            return
        } else {
            fullItem?.update(item)
            emit(UiStateEvent(fullItemState))
        }
    } else {
        fullItem?.update(item)
        emit(UiStateEvent(fullItemState))
    }
    // Reached by every branch that did not return, including the out-of-stock error.
    if (fullItem != null) {
        viewModel.itemStore.save(fullItem)
    }
}
