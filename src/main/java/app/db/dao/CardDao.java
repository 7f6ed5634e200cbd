package app.db.dao;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of the name-only item card (item_card_name). */
public final class CardDao implements ViewBinding {
    public final RelativeLayout root;
    public final TextView nameView;

    public CardDao(RelativeLayout root, RelativeLayout container, TextView nameView) {
        this.root = root;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
