/*
 * Tap callback that ItemsFragment implements to load the tapped item.
 */
package app.ui.items;

import com.braronia.app.core.models.Item;

/**
 * Callback for a tap on a single item row, given the item that row is bound to.
 */
public interface OnItemClickListener {
    void onItemClick(Item item);
}
