/*
 * Base for menu rows; each subclass fills its view from a MenuItem in bind.
 */
package app.ui.items;

import android.view.View;

import app.api.MenuItem;

public abstract class MenuViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public abstract void bind(MenuItem menuItem);

    public MenuViewHolder(View view) {
        super(view);
    }
}
