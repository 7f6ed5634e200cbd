/*
 * Carries the views of one of two layouts, chosen by constructor. Each constructor nulls the other
 * layout's fields, so callers must read only the fields of the layout they built.
 */
package app.db.dao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a title-and-text layout: maintenance_layout (title, content, supportImage), built
 * by MaintenanceFragment, and the large text-only item row (nameView, priceView), built by
 * ItemAdapter. The fields of the other layout are null.
 */
public final class PriceRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView title;
    public final TextView content;
    public final ImageView supportImage;
    public final TextView nameView;
    public final TextView priceView;

    public PriceRowBinding(ConstraintLayout root, TextView title, TextView content, ImageView supportImage) {
        // Maintenance form: nameView and priceView stay null.
        this.root = root;
        this.title = title;
        this.content = content;
        this.supportImage = supportImage;
        this.nameView = null;
        this.priceView = null;
    }

    /** The item row form; container is the row's root again, kind its layout's number of fields. */
    public PriceRowBinding(ViewGroup root, ViewGroup container, TextView nameView, TextView priceView, int kind) {
        this.root = root;
        this.title = null;
        this.content = null;
        this.supportImage = null;
        this.nameView = nameView;
        // Item row form: title, content and supportImage stay null.
        this.priceView = priceView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The root view, as BindingViewHolder reads it. */
    public View root() {
        // Returns the same view as getRoot().
        return root;
    }
}
