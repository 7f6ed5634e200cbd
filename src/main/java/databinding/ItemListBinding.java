/*
 * Gives typed access to the two RecyclerViews of the item list layout under its LinearLayout root,
 * found by id as soon as the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_item_list (the item list screen: the menu picker above the items). */
public final class ItemListBinding implements ViewBinding {
    /**
     * Exposed directly and also returned by getRoot, so both give the same view.
     */
    public final LinearLayout root;
    public final RecyclerView menuList;
    public final RecyclerView itemList;

    private ItemListBinding(LinearLayout root) {
        this.root = root;
        this.menuList = root.findViewById(R.id.menuList);
        this.itemList = root.findViewById(R.id.itemList);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no separate bind. With attachToParent true and a non-null parent, inflate returns
     * the parent, so the cast then requires the parent itself to be a LinearLayout.
     */
    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemListBinding((LinearLayout) inflater.inflate(R.layout.fragment_item_list, parent, attachToParent));
    }
}
