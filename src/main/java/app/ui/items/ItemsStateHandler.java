/*
 * Reacts to three observed streams of the items screen and changes only the fragment's views,
 * adapter and view models. Settings rebuild the adapter, layout manager, empty-text gravity and
 * placeholder. List states switch among the shimmer, the list and the empty layout, and copy the
 * page data into ItemsViewModel. Product states pass the item to the cart view model or show a
 * message. Branch 1 hands items to fragment.adapter, which branch 0 creates, so settings must have
 * been applied before a successful list state arrives.
 */
package app.ui.items;

import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ItemDetails;
import app.api.AppSettings;
import app.api.SettingsEntry;
import kotlin.Pair;
import kotlin.Unit;
import util.NullabilityUtils;
import common.Dialogs;
import kotlin.jvm.functions.Function1;
import state.RequestStatus;
import state.UiState;

import com.braronia.app.core.models.ItemSettings;

import java.util.List;

/**
 * Behavior is picked by branch: 0 applies the list settings, 1 renders the item list state, and
 * any other value handles the product result. Every path returns Unit.INSTANCE.
 */
public final class ItemsStateHandler implements Function1 {
    public final int branch;
    public final ItemsFragment fragment;

    public ItemsStateHandler(ItemsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int branchValue = this.branch;
        Unit result = Unit.INSTANCE;
        ItemsFragment fragment = this.fragment;
        switch (branchValue) {
            case 0:
                // Apply the style and layout from the item settings to the list.
                AppSettings settings2 = (AppSettings) obj;
                // Every path of the style switch below either assigns id or throws, so this
                // starting value never reaches the stub.
                int id = ItemsFragment.ID;
                ItemSettings.ItemStyle.Companion companion = ItemSettings.ItemStyle.Companion;
                String style = null;
                SettingsEntry entry = settings2 == null ? null : settings2.getEntry();
                ItemSettings settings = entry == null ? null : entry.getSettings();
                if (settings != null) {
                    style = settings.getStyle();
                }
                // When the settings, their entry or the entry's settings are missing, null is
                // passed to getStyle and getLayout, and they choose the fallback.
                ItemSettings.ItemStyle style2 = companion.getStyle(style);
                String layout = null;
                SettingsEntry entry2 = settings2 == null ? null : settings2.getEntry();
                ItemSettings settings3 = entry2 == null ? null : entry2.getSettings();
                if (settings3 != null) {
                    layout = settings3.getLayout();
                }
                ItemSettings.ItemLayout layoutMode = ItemSettings.ItemLayout.Companion.getLayout(layout);
                int i = 17;
                // Grid uses adapter kind 0 and a staggered grid whose span count comes from an
                // integer resource, with orientation 1, which is
                // StaggeredGridLayoutManager.VERTICAL. List uses adapter kind 2 and a vertical,
                // non-reversed LinearLayoutManager.
                switch (style2) {
                    case grid:
                        ItemAdapter itemsAdapter = new ItemAdapter(0, fragment, true);
                        fragment.adapter = itemsAdapter;
                        RecyclerView recyclerView = fragment.binding.rvItems;
                        recyclerView.setAdapter(itemsAdapter);
                        int integer2 = fragment.getResources().getInteger(2131427344);
                        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(integer2, 1);
                        fragment.binding.rvItems.setLayoutManager(gridLayoutManager);
                        fragment.binding.tvEmptyTitle.setGravity(Gravity.CENTER);
                        fragment.binding.tvEmptyMessage.setGravity(Gravity.CENTER);
                        break;
                    case list:
                        ItemAdapter itemsAdapter2 = new ItemAdapter(2, fragment, true);
                        fragment.adapter = itemsAdapter2;
                        RecyclerView recyclerView2 = fragment.binding.rvItems;
                        recyclerView2.setAdapter(itemsAdapter2);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.requireContext(), 1, false);
                        fragment.binding.rvItems.setLayoutManager(linearLayoutManager);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // i keeps 17 for grid and becomes 8388627 for list; the two calls below apply it
                // in both cases, so for grid they set again the gravity the grid case already set.
                if (style2 == ItemSettings.ItemStyle.list) {
                    i = 8388627;
                }
                fragment.binding.tvEmptyTitle.setGravity(i);
                fragment.binding.tvEmptyMessage.setGravity(i);
                // The adapter is read back from the fragment after the switch stored it. Its
                // layout is set before notifyDataSetChanged, so the rows that are already shown
                // bind again with the new layout.
                ItemAdapter itemsAdapter3 = fragment.adapter;
                itemsAdapter3.layout = layoutMode;
                itemsAdapter3.notifyDataSetChanged();
                // The placeholder depends on both settings. Grid with l1 and grid with l2 each get
                // their own layout. List gets a third layout whatever layoutMode is. Grid with any
                // other layout mode throws.
                switch (style2) {
                    case grid:
                        switch (layoutMode) {
                            case l1:
                                id = 2131558623;
                                break;
                            case l2:
                                id = 2131558624;
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        break;
                    case list:
                        id = 2131558625;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // ViewStub.inflate() replaces the stub in its parent, and a second call on the
                // same stub throws IllegalStateException, so this branch relies on running once
                // per view binding.
                fragment.binding.stubPlaceholder.setLayoutResource(id);
                fragment.binding.stubPlaceholder.inflate();
                return result;
            case 1:
                // Show the loading, content, empty or error state of the item list.
                UiState uiState = (UiState) obj;
                // A null state or a null status leaves every view as it is, and so does any status
                // the switch does not list.
                RequestStatus requestStatus = uiState != null ? uiState.status : null;
                if (requestStatus != null) {
                    switch (requestStatus) {
                        case LOADING:
                            // The list and the empty layout are both hidden, so only the shimmer
                            // is visible while loading.
                            fragment.binding.rvItems.setVisibility(View.GONE);
                            fragment.binding.layoutEmpty.setVisibility(View.GONE);
                            fragment.binding.shimmerItems.setVisibility(View.VISIBLE);
                            fragment.binding.shimmerItems.startShimmer();
                            break;
                        case SUCCESS:
                            fragment.binding.shimmerItems.setVisibility(View.GONE);
                            fragment.binding.shimmerItems.stopShimmer();
                            // The data is a Pair of the item list and a Boolean. For example, a
                            // list of three items with false shows the list and sends the pair to
                            // updateItems; the code after this stores the list in the view model
                            // and sets showEmpty to false.
                            Pair pageData = (Pair) uiState.data;
                            boolean hasItems = NullabilityUtils.isNotNullOrEmpty(pageData != null ? (List) pageData.getFirst() : null);
                            if (hasItems) {
                                fragment.binding.rvItems.setVisibility(View.VISIBLE);
                                fragment.binding.layoutEmpty.setVisibility(View.GONE);
                                Pair labelPair = (Pair) uiState.data;
                                if (labelPair != null) {
                                    ItemAdapter itemsAdapter4 = fragment.adapter;
                                    itemsAdapter4.updateItems(labelPair);
                                }
                            } else {
                                fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
                                fragment.binding.rvItems.setVisibility(View.GONE);
                            }
                            // This runs whether or not items were found. Null data sets items to
                            // null and showEmpty to true.
                            ItemsViewModel itemsViewModel = fragment.getItemsViewModel();
                            Pair labelPair2 = (Pair) uiState.data;
                            itemsViewModel.items = labelPair2 == null ? null : (List) labelPair2.getFirst();
                            Pair labelPair3 = (Pair) uiState.data;
                            fragment.getItemsViewModel().showEmpty = labelPair3 != null ? ((Boolean) labelPair3.getSecond()).booleanValue() : true;
                            return result;
                        case ERROR:
                            fragment.binding.shimmerItems.setVisibility(View.GONE);
                            fragment.binding.shimmerItems.stopShimmer();
                            // On error the shimmer stops but the list and the empty layout keep
                            // their earlier visibility. A null message falls back to a string
                            // resource.
                            String message = uiState.message;
                            if (message == null) {
                                message = fragment.getString(2132018182);
                            }
                            Dialogs.showMessage(fragment, null, message, null, null, null, null, null, null, 253);
                            break;
                    }
                }
                return result;
            default:
                // Add the loaded product to the cart or report the failure.
                UiState uiState2 = (UiState) obj;
                // The status is matched by ordinal. 0 takes the data path below, 1 hides loading
                // and shows the message or the fallback string, 2 calls showEmptyState, and any
                // other ordinal returns with no change.
                int ordinal = uiState2.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            fragment.showEmptyState();
                        }
                    } else {
                        fragment.hideLoading();
                        Dialogs.showMessage(fragment, null, uiState2.message == null ? fragment.getString(2132018182) : uiState2.message, null, null, null, null, null, null, 253);
                    }
                    return result;
                }
                // Non-null data is cast to ItemDetails and passed to addToCart without calling
                // hideLoading here. Null data hides loading and shows the fallback string.
                Object data = uiState2.data;
                if (data != null) {
                    ItemDetails product = (ItemDetails) data;
                    fragment.getCartViewModel().addToCart(product);
                } else {
                    fragment.hideLoading();
                    Dialogs.showMessage(fragment, null, fragment.getString(2132018182), null, null, null, null, null, null, 253);
                }
                return result;
        }
    }
}
