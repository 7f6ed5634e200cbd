/*
 * Wraps either the image row or the card. Both are inflated detached from parent and passed to one
 * constructor, which finds the image, placeholder, name and price views by id.
 */
package app.db.dao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braronia.app.R;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding of the item row with an image (item_image_row) and of the item card (item_card). */
public final class ItemImageRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ShapeableImageView itemImg;
    public final ImageView placeholderIcon;
    public final TextView name;
    public final TextView price;

    private ItemImageRowBinding(RelativeLayout root) {
        this.root = root;
        // findViewById returns null for an id the inflated layout lacks, so such a field stays
        // null.
        this.itemImg = root.findViewById(R.id.itemImg);
        this.placeholderIcon = root.findViewById(R.id.placeholderIcon);
        this.name = root.findViewById(R.id.tvName);
        this.price = root.findViewById(R.id.tvPrice);
    }

    /** The row with an image, inflated into parent without attaching it. */
    public static ItemImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout's root must be a RelativeLayout, or the cast throws ClassCastException.
        return new ItemImageRowBinding((RelativeLayout) inflater.inflate(R.layout.item_image_row, parent, false));
    }

    /** The card, inflated into parent without attaching it. */
    public static ItemImageRowBinding inflateCard(LayoutInflater inflater, ViewGroup parent) {
        return new ItemImageRowBinding((RelativeLayout) inflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
