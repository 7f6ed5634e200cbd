/*
 * Holds the views of one of two inflated layouts, chosen by which constructor runs. getRoot
 * returns the given root in either case.
 */
package app.db.dao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of two layouts: the name-only item card (item_card_name: nameView), built by
 * ItemAdapter, and the payment methods' list (fragment_add_customer: recyclerView, blank), built by
 * PayMethodFragment. The fields of the other layout are null.
 */
public final class CardBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView nameView;
    public final RecyclerView recyclerView;
    public final TextView blank;

    /**
     * Card form: only nameView is set, so code must not read recyclerView or blank from it.
     */
    public CardBinding(RelativeLayout root, RelativeLayout container, TextView nameView) {
        this.root = root;
        this.nameView = nameView;
        this.recyclerView = null;
        this.blank = null;
    }

    /**
     * List form: nameView stays null.
     */
    public CardBinding(LinearLayout root, RecyclerView recyclerView, TextView blank) {
        this.root = root;
        this.nameView = null;
        this.recyclerView = recyclerView;
        this.blank = blank;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
