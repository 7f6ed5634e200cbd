package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;

/** View binding of fragment_item_list (the item list screen's root). */
public final class ItemListBinding implements ViewBinding {
    public final FrameLayout root;

    private ItemListBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemListBinding((FrameLayout) inflater.inflate(R.layout.fragment_item_list, parent, attachToParent));
    }
}
