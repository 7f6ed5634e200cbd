/*
 * Gives item rows their shared behaviour for an ItemAdapter. bind wires a click that passes the
 * bound item to the adapter's listener, and getPriceLabel picks the text, visibility and text
 * appearance of the price label. That choice depends on the item's availability and stock, whether
 * the adapter allows selection, and the price in minor units from PriceFormatter. Subclasses such
 * as ItemCardViewHolder call bind first and then apply the label to their own views, and
 * buildLabel serves layouts that ignore visibility.
 */
package app.ui.items;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.PriceLabel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.PriceFormatter;
import util.NullabilityUtils;

import com.braronia.app.core.models.Item;

/**
 * Base ViewHolder for item items.
 */
public abstract class ItemRowViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_DEFAULT = 0;
    public final ItemAdapter adapter;

    public ItemRowViewHolder(ItemAdapter adapter, ViewGroup vg) {
        // The row view is the holder's itemView, which bind gives the click listener.
        super(vg);
        this.adapter = adapter;
    }

    /**
     * Subclasses must call this so every recycled holder gets a listener for the item it now
     * shows. The adapter's listener is looked up at click time, not at bind time.
     */
    public void bind(Item item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        itemView.setOnClickListener(v -> {
            // The item is captured at bind time, so each click reports the item this holder showed
            // at its latest bind.
            adapter.getOnItemClickListener().invoke(item);
        });
    }

    /**
     * Unavailable items, and every item in a non-selectable adapter, take precedence over
     * out-of-stock. Both of those labels are always visible. A priced label is visible only when
     * the minor-unit price is positive.
     */
    public final PriceLabel getPriceLabel(Context ctx, Item item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Boolean priceVisible;
        String priceLabel;
        Integer priceStyle;
        // A non-selectable adapter shows the unavailable label even for available items, and this
        // branch is checked before stock.
        if (!item.isAvailable() || !adapter.isSelectable) {
            priceLabel = ctx.getString(2132017921);
            Intrinsics.checkNotNullExpressionValue(priceLabel, "getString(...)");
            priceVisible = Boolean.TRUE;
            // The two warning branches share one text appearance, and the priced branch uses a
            // different one.
            priceStyle = 2132083334;
        } else if (item.isOutOfStock()) {
            priceLabel = ctx.getString(2132017941);
            Intrinsics.checkNotNullExpressionValue(priceLabel, "getString(...)");
            priceVisible = Boolean.TRUE;
            priceStyle = 2132083334;
        } else {
            // A zero price still produces formatted text, but that text is flagged as not visible.
            long price = PriceFormatter.toMinorUnits(item.getPrice());
            boolean isPositive = NullabilityUtils.isPositive(price);
            priceLabel = PriceFormatter.format(price);
            priceVisible = isPositive;
            priceStyle = 2132083316;
        }
        return new PriceLabel(priceVisible, priceLabel, priceStyle);
    }

    /** The price label's text and text appearance, for layouts that always show the label. */
    public final Pair<String, Integer> buildLabel(Context ctx, Item item) {
        // The visibility flag is dropped, so a zero price still yields its formatted text here.
        PriceLabel info = getPriceLabel(ctx, item);
        return new Pair<>(info.text, info.textAppearance);
    }
}
