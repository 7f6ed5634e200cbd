package app.db.dao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of maintenance_layout, built by MaintenanceFragment from the views it looks up. */
public final class PriceRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView content;
    public final ImageView supportImage;

    public PriceRowBinding(ConstraintLayout root, TextView title, TextView content, ImageView supportImage) {
        this.root = root;
        this.title = title;
        this.content = content;
        this.supportImage = supportImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
