/*
 * Binds one item into a card row for ItemAdapter. bind first lets ItemRowViewHolder attach the
 * click listener, then sets the name and the price label that the base class works out. The kind
 * fixed at construction decides whether an image slot exists at all. With that slot, the card
 * loads the item's image through ImageLoader, or it clears the slot and shows a placeholder icon
 * when no address is found.
 */
package app.ui.items;

import android.view.View;

import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Item;

import app.db.dao.ItemImageRowBinding;
import common.PriceLabel;
import images.ImageLoader;

/** Card holder of view types 2 (kind 0, no image) and 3 (kind 1, with the item's image). */
public final class ItemCardViewHolder extends ItemRowViewHolder {
    public final ItemImageRowBinding binding;
    public final boolean withImage;

    public ItemCardViewHolder(ItemAdapter adapter, ItemImageRowBinding binding, int kind) {
        super(adapter, binding.root);
        this.binding = binding;
        // Any kind other than 1 gives a card without an image.
        this.withImage = kind == 1;
    }

    @Override
    public void bind(Item item, int position) {
        super.bind(item, position);
        binding.name.setText(item.getName());
        PriceLabel label = getPriceLabel(itemView.getContext(), item);
        binding.price.setVisibility(label.visible ? View.VISIBLE : View.GONE);
        binding.price.setText(label.text);
        binding.price.setTextAppearance(label.textAppearance);
        Image image = item.getImage();
        // getUrl is preferred when it is non-empty, otherwise getImageUrl is used; for example, an
        // empty url with imageUrl "x" gives "x", and a null image gives null.
        String url = image == null ? null : (image.getUrl() != null && !image.getUrl().isEmpty() ? image.getUrl() : image.getImageUrl());
        boolean hasImage = withImage && url != null && !url.isEmpty();
        binding.itemImg.setVisibility(withImage ? View.VISIBLE : View.GONE);
        // For kind 1 with no address, the cleared image view and the placeholder icon both show;
        // for kind 0 both are hidden.
        binding.placeholderIcon.setVisibility(withImage && !hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageLoader.load(binding.itemImg, url, null, false);
        } else if (withImage) {
            // Clearing the drawable keeps a recycled card from still showing the previous item's
            // image.
            binding.itemImg.setImageDrawable(null);
        }
    }
}
