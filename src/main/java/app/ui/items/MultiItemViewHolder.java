/*
 * Binds an Item into one of several row layouts, and the constructor that was used decides which
 * layout. Each constructor stores its binding and a matching viewType tag, and bind switches on
 * that tag to cast the binding back to its concrete type. Every branch checks that the item is not
 * null and calls super.bind first, then fills its own views. Branches that show a price take the
 * text and text appearance from getPriceLabel. Branches that show an image pick a URL from the
 * item's Image, preferring getUrl over getImageUrl.
 */
package app.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.db.dao.CardBinding;
import app.db.dao.ItemImageRowBinding;
import app.db.dao.ItemRowBinding;
import app.db.dao.PriceRowBinding;
import common.PriceLabel;
import kotlin.jvm.internal.Intrinsics;
import images.ImageLoader;
import util.NullabilityUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.Item;

/**
 * ViewHolder for items.
 */
public final class MultiItemViewHolder extends ItemRowViewHolder {

    // Selects which kind of binding is held in binding
    public final int viewType;
    /**
     * The same adapter also goes to the superclass; bind touches this copy only in the image
     * branches.
     */
    public final ItemAdapter itemAdapter;
    /**
     * The concrete type follows viewType: 0 is ItemImageRowBinding, 1 and 4 are ItemRowBinding, 2
     * is PriceRowBinding and 3 is CardBinding. bind casts on that basis, so the tag and the
     * binding must stay in step.
     */
    public final Object binding;

    public MultiItemViewHolder(ItemAdapter adapter, ItemImageRowBinding binding) {
        super(adapter, checkRoot(binding.root));
        viewType = 0;
        this.itemAdapter = adapter;
        this.binding = binding;
    }

    /**
     * The int argument is never read. It only separates this overload from the one below, so the
     * same binding type can get viewType 4 with its root cast to RelativeLayout instead of
     * viewType 1 with getCompatRoot.
     */
    public MultiItemViewHolder(ItemAdapter adapter, ItemRowBinding binding, int i) {
        super(adapter, checkRoot((RelativeLayout) binding.root));
        viewType = 4;
        this.itemAdapter = adapter;
        this.binding = binding;
    }

    public MultiItemViewHolder(ItemAdapter adapter, ItemRowBinding itemRowBinding) {
        super(adapter, checkRoot(itemRowBinding.getCompatRoot()));
        viewType = 1;
        this.itemAdapter = adapter;
        this.binding = itemRowBinding;
    }

    public MultiItemViewHolder(ItemAdapter adapter, CardBinding binding) {
        super(adapter, checkRoot((RelativeLayout) binding.root));
        viewType = 3;
        this.itemAdapter = adapter;
        this.binding = binding;
    }

    public MultiItemViewHolder(ItemAdapter adapter, PriceRowBinding binding) {
        super(adapter, checkRoot((LinearLayoutCompat) binding.root));
        viewType = 2;
        this.itemAdapter = adapter;
        this.binding = binding;
    }

    // Null-checks a binding's root before it is handed to the superclass constructor
    private static <T extends ViewGroup> T checkRoot(T root) {
        // Throws if root is null, before the superclass gets it. It returns the same instance so
        // it can sit inside the super(...) call, which has to be the first statement.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
    @Override
    public final void bind(Item item, int position) {
        String itemImage;
        // Any value other than 0 to 3 falls to the default branch, which the viewType 4
        // constructor relies on.
        switch(viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(item, "item");
                super.bind(item, position);
                // Dereferences the adapter, so a null adapter throws here.
                itemAdapter.getClass();
                Image image = item.getImage();
                Image imageSource;
                // A non-empty getUrl wins, then a non-empty getImageUrl, otherwise null. For
                // example, url "" with imageUrl "a" gives "a", and an item with no Image gives
                // null.
                if (NullabilityUtils.hasValue(image != null ? image.getUrl() : null)) {
                    imageSource = item.getImage();
                    if (imageSource != null) {
                        itemImage = imageSource.getUrl();
                    }
                    else {
                        itemImage = null;
                    }
                } else if (NullabilityUtils.hasValue((imageSource = item.getImage()) != null ? imageSource.getImageUrl() : null)) {
                    imageSource = item.getImage();
                    if (imageSource != null) {
                        itemImage = imageSource.getImageUrl();
                    }
                    else {
                        itemImage = null;
                    }
                } else {
                    itemImage = null;
                }
                ((ShapeableImageView)((ItemImageRowBinding)binding).itemImg).setVisibility((itemImage != null) && itemImage.length() != 0 ? View.VISIBLE : 8);
                ((ImageView)((ItemImageRowBinding)binding).placeholderIcon).setVisibility(NullabilityUtils.hasValue(itemImage) ? 8 : View.VISIBLE);
                // Just before this, the image view is shown only for a non-empty URL and the
                // placeholder only when there is none (8 is View.GONE). load is still called when
                // the URL is null.
                ShapeableImageView itemImg = (ShapeableImageView) ((ItemImageRowBinding)binding).itemImg;
                Intrinsics.checkNotNullExpressionValue(itemImg, "itemImg");
                ImageLoader.load(itemImg, itemImage, null, true);
                ((TextView)((ItemImageRowBinding)binding).name).setText(item.getName());
                Context ctx = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                // This branch ignores the label's visible flag, so the price view keeps whatever
                // visibility it already has.
                PriceLabel priceInfo = this.getPriceLabel(ctx, item);
                String priceLabel = (String) priceInfo.text;
                int priceStyle = ((Number)priceInfo.textAppearance).intValue();
                ((TextView)((ItemImageRowBinding)binding).price).setText(priceLabel);
                ((TextView)((ItemImageRowBinding)binding).price).setTextAppearance(priceStyle);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(item, "item");
                super.bind(item, position);
                ((TextView)((ItemRowBinding)binding).leadingView).setText(item.getName());
                Context ctx = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                PriceLabel priceInfo = this.getPriceLabel(ctx, item);
                // Unlike case 0, the visible flag is applied here. A hidden price is set to GONE,
                // so it takes no layout space.
                boolean priceVisible = (Boolean) priceInfo.visible;
                String priceText = (String) priceInfo.text;
                int priceStyle = ((Number)priceInfo.textAppearance).intValue();
                TextView tvPrice = (TextView) ((ItemRowBinding)binding).trailingView;
                Intrinsics.checkNotNullExpressionValue(tvPrice, "tvPrice");
                tvPrice.setVisibility(priceVisible ? View.VISIBLE : 8);
                ((TextView)((ItemRowBinding)binding).trailingView).setText(priceText);
                ((TextView)((ItemRowBinding)binding).trailingView).setTextAppearance(priceStyle);
                break;
            }
            // Works the same way as case 1, but with PriceRowBinding's nameView and priceView.
            case 2: {
                Intrinsics.checkNotNullParameter(item, "item");
                super.bind(item, position);
                ((TextView)((PriceRowBinding)binding).nameView).setText(item.getName());
                Context ctx = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                PriceLabel priceInfo = this.getPriceLabel(ctx, item);
                boolean priceVisible = (Boolean) priceInfo.visible;
                String priceText = (String) priceInfo.text;
                int priceStyle = ((Number)priceInfo.textAppearance).intValue();
                TextView tvPrice = (TextView) ((PriceRowBinding)binding).priceView;
                Intrinsics.checkNotNullExpressionValue(tvPrice, "tvPrice");
                tvPrice.setVisibility(priceVisible ? View.VISIBLE : 8);
                ((TextView)((PriceRowBinding)binding).priceView).setText(priceText);
                ((TextView)((PriceRowBinding)binding).priceView).setTextAppearance(priceStyle);
                break;
            }
            // A card shows only the name, with no price or image.
            case 3: {
                Intrinsics.checkNotNullParameter(item, "item");
                super.bind(item, position);
                ((TextView)((CardBinding)binding).nameView).setText(item.getName());
                break;
            }
            // Runs for viewType 4 and picks the URL the same way as case 0, but puts the image in
            // leadingView and the name in trailingView.
            default: {
                Intrinsics.checkNotNullParameter(item, "item");
                super.bind(item, position);
                itemAdapter.getClass();
                Image image = item.getImage();
                Image imageSource;
                if (NullabilityUtils.hasValue(image != null ? image.getUrl() : null)) {
                    imageSource = item.getImage();
                    if (imageSource != null) {
                        itemImage = imageSource.getUrl();
                    }
                    else {
                        itemImage = null;
                    }
                } else if (NullabilityUtils.hasValue((imageSource = item.getImage()) != null ? imageSource.getImageUrl() : null)) {
                    imageSource = item.getImage();
                    if (imageSource != null) {
                        itemImage = imageSource.getImageUrl();
                    }
                    else {
                        itemImage = null;
                    }
                } else {
                    itemImage = null;
                }
                // With a URL the image is loaded. Without one, a fixed drawable resource replaces
                // whatever the view showed before.
                if (NullabilityUtils.hasValue(itemImage)) {
                    ShapeableImageView itemImg = (ShapeableImageView) ((ItemRowBinding)binding).leadingView;
                    Intrinsics.checkNotNullExpressionValue(itemImg, "itemImg");
                    ImageLoader.load(itemImg, itemImage, null, false);
                }
                else {
                    ((ShapeableImageView)((ItemRowBinding)binding).leadingView).setImageResource(2131231484);
                }

                ((TextView)((ItemRowBinding)binding).trailingView).setText(item.getName());
            }
        }
    }
}
