/*
 * Drives the menu picker's RecyclerView from a plain list, with no diffing. submit swaps the list
 * and rebinds every row. Each row is a MenuItemViewHolder that receives this adapter, so the
 * holder can reach host when a row is tapped. Until the first submit the picker shows no rows.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.api.MenuItem;
import app.db.dao.MenuItemBinding;

/** The menu picker: one row per menu of the chosen location; a tap selects it in the host's view model. */
public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    public MenuHost host;
    /**
     * Starts empty, so getItemCount is 0 before the first submit.
     */
    private List<MenuItem> menus = Collections.emptyList();

    public MenuAdapter(MenuHost host) {
        this.host = host;
    }

    public void submit(List<MenuItem> menus) {
        // The given list is kept as it is, not copied, and every row is rebound.
        this.menus = menus;
        notifyDataSetChanged();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is passed in, which gives the holder access to host.
        return new MenuItemViewHolder(this, MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.bind(menus.get(position));
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }
}
