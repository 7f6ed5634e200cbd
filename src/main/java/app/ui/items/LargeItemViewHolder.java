/*
 * Binds an Item into the large image row that ItemAdapter creates for code 1 under layout l2. The
 * base class's binding runs first, then the image, the name and a styled label are filled in; the
 * binding's first, second and third slots hold those three views.
 */
package app.ui.items;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.app.core.models.Item;

import app.db.dao.ItemRowBinding;
import images.ImageLoader;
import kotlin.Pair;
import util.NullabilityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LargeItemViewHolder extends ItemRowViewHolder {
    public final ItemAdapter itemAdapter;
    public final ItemRowBinding binding;

    private static ConstraintLayout rootOf(ItemRowBinding binding) {
        ConstraintLayout root = (ConstraintLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public LargeItemViewHolder(ItemAdapter adapter, ItemRowBinding binding) {
        super(adapter, rootOf(binding));
        this.itemAdapter = adapter;
        this.binding = binding;
    }

    @Override
    public void bind(Item item, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bind(item, i);
        this.itemAdapter.getClass();
        // Chooses the URL by the same rule as ItemAdapter.getItemViewType, getUrl first and
        // getImageUrl second, so a row marked as an image row because of its URL loads that same
        // URL.
        String url = item.getImage() != null ? item.getImage().getUrl() : null;
        if (!NullabilityUtils.hasValue(url)) {
            String imageUrl = item.getImage() != null ? item.getImage().getImageUrl() : null;
            if (NullabilityUtils.hasValue(imageUrl)) {
                url = item.getImage() != null ? item.getImage().getImageUrl() : null;
            } else {
                url = null;
            }
        }
        // A null URL occurs when the row became an image row only because loading was on. A fixed
        // drawable then fills the image, so a recycled view never keeps the previous item's
        // picture.
        if (url != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) this.binding.first;
            Intrinsics.checkNotNullExpressionValue(shapeableImageView, "itemImg");
            ImageLoader.load(shapeableImageView, url, null, true);
        } else {
            ((ShapeableImageView) this.binding.first).setImageResource(2131231482);
        }
        ((TextView) this.binding.second).setText(item.getName());
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // buildLabel returns the label text first and a text appearance style resource second;
        // both are set on every bind, so neither carries over from another item.
        Pair label = buildLabel(context, item);
        String str = (String) label.getFirst();
        int style = ((Number) label.getSecond()).intValue();
        ((TextView) this.binding.third).setText(str);
        ((TextView) this.binding.third).setTextAppearance(style);
    }
}
