/*
 * Feeds a RecyclerView with Item rows and picks a row layout for each item. The choice depends on
 * the adapter's fixed viewType, the current layout setting, whether the item has an image URL, and
 * whether loading is still under way. submitList and updateItems replace the whole list and redraw
 * every row; setStoreStatus only records store state and redraws. getItemViewType maps each
 * position to a code from 0 to 5, onCreateViewHolder turns that code into a holder over a matching
 * inflated layout, and onBindViewHolder hands the item and its position to that holder.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.ItemSettings;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.CardBinding;
import app.db.dao.ItemImageRowBinding;
import app.db.dao.ItemRowBinding;
import app.db.dao.PriceRowBinding;
import app.factory.StringFormatter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import logging.AppLogger;
import com.braronia.app.core.models.CheckoutSettings.OpeningStatus;
import com.braronia.app.core.data.fetch.Resource;
import util.NullabilityUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * May be null; the lambda from getOnItemClickListener checks it on each tap.
     */
    public final OnItemClickListener clickListener;
    /**
     * Starts true, so every row counts as an image row until updateItems delivers a false flag;
     * getItemViewType reads it on every call.
     */
    public boolean isLoading;
    public final boolean isSelectable;
    /**
     * Read only when a holder is created for codes 0 and 1, so changing it leaves existing holders
     * on their old layouts. Any value other than l1 or l2, null included, makes onCreateViewHolder
     * throw NoWhenBranchMatchedException for those codes.
     */
    public ItemSettings.ItemLayout layout;
    /**
     * Raw list of Item that updateItems replaces as a whole; getItemViewType and onBindViewHolder
     * index it by adapter position.
     */
    public List items;
    /**
     * Selects the family of view-type codes: 2 gives codes 2 and 3, 4 gives 4 and 5, and any other
     * value, 0 included, gives 0 and 1.
     */
    public final int viewType;

    /**
     * i becomes the view-type family and z becomes isSelectable; the layout starts at l1, the list
     * starts empty and loading starts on.
     */
    public ItemAdapter(int i, OnItemClickListener clickListener, boolean z) {
        this.viewType = i;
        this.clickListener = clickListener;
        this.isSelectable = z;
        this.isLoading = true;
        this.layout = ItemSettings.ItemLayout.l1;
        this.items = new ArrayList();
    }

    /** A plain adapter: list rows, no click listener, selectable items. */
    public ItemAdapter() {
        this(0, null, true);
    }

    /** The store status that the rows reflect, set by setStoreStatus. */
    public OpeningStatus storeStatus;
    /**
     * Filled only by setStoreStatus, together with storeMessage.
     */
    public Resource<?> storeSettings;
    public String storeMessage;

    /** The listener of a row tap; a tap does nothing without a click listener. */
    public final Function1<Item, Unit> getOnItemClickListener() {
        // Builds a new lambda on each call, and the lambda reads the clickListener field when it
        // runs.
        return item -> {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
            return Unit.INSTANCE;
        };
    }

    /** Shows these items (null: none), with loading finished. */
    public final void submitList(List<Item> list) {
        // FALSE marks loading as done, so from then on rows without an image URL fall back to
        // their text-only codes.
        updateItems(new Pair(list, Boolean.FALSE));
    }

    /** Keeps the store status, its settings state and a message, and rebinds the rows. */
    public final void setStoreStatus(OpeningStatus status, Resource<?> settings, String message) {
        this.storeStatus = status;
        this.storeSettings = settings;
        this.storeMessage = message;
        // Redraws every row even though no item changed, so bound holders rebind and can pick up
        // the new fields.
        notifyDataSetChanged();
    }

    /**
     * labelPair holds the list first and the loading flag second. A null list becomes an empty one
     * so getItemCount never sees null, while a null flag fails the unboxing.
     */
    public final void updateItems(Pair labelPair) {
        List list = (List) labelPair.getFirst();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        this.items = list;
        this.isLoading = ((Boolean) labelPair.getSecond()).booleanValue();
        // Full refresh with no diffing or animations; positions held from before the call no
        // longer apply afterwards.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder h0, int i) {
        // Every holder that onCreateViewHolder returns is an ItemRowViewHolder, so this cast holds
        // for rows this adapter made.
        ItemRowViewHolder holder = (ItemRowViewHolder) h0;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((Item) this.items.get(i), i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Finds the item's image URL, preferring getUrl over getImageUrl, and marks the row as an
        // image row (z) when that URL has a value or loading is still on. Example: with viewType 2
        // and an item that has only getImageUrl set after loading is done, url is that value, z is
        // true and the code is 3.
        boolean z;
        Item item = (Item) this.items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");
        String url = item.getImage() != null ? item.getImage().getUrl() : null;
        // Falls back to getImageUrl only when getUrl has no value; url ends up null when neither
        // has one.
        if (NullabilityUtils.hasValue(url)) {
            url = item.getImage() != null ? item.getImage().getUrl() : null;
        } else {
            if (!NullabilityUtils.hasValue(item.getImage() != null ? item.getImage().getImageUrl() : null)) {
                url = null;
            } else if (item.getImage() != null) {
                url = item.getImage().getImageUrl();
            }
        }
        // While isLoading is true, every row counts as an image row, even one with no URL.
        if (!NullabilityUtils.hasValue(url) && !this.isLoading) {
            z = false;
        } else {
            z = true;
        }
        int i2 = this.viewType;
        int i3 = z ? 1 : 0;
        // Maps z into the family's pair of codes: viewType 0 or any unlisted value gives 1 or 0,
        // viewType 2 gives 3 or 2, and viewType 4 gives 5 or 4.
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 4) {
                    i3 = z ? 1 : 0;
                } else if (!z) {
                    i3 = 4;
                } else {
                    i3 = 5;
                }
            } else if (z) {
                i3 = 3;
            } else {
                i3 = 2;
            }
        } else if (!z) {
            i3 = 0;
        }
        // Logs at debug level on every call, and RecyclerView makes that call for each position it
        // lays out.
        AppLogger.instance.debug("selectedType " + i3 + " url " + url);
        return i3;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ItemRowViewHolder multiItemViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Reached only for codes outside 0 to 5, which getItemViewType
                                // does not produce.
                                ItemImageRowBinding itemBinding = ItemImageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                                multiItemViewHolder = new MultiItemViewHolder(this, itemBinding);
                            } else {
                                View row = StringFormatter.inflate(parent, 2131558632, parent, false);
                                // i2 tracks which id is being looked up, so the exception below
                                // names the first required child missing from the inflated row.
                                int i2 = 2131362435;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(row, 2131362435);
                                if (shapeableImageView != null) {
                                    i2 = 2131363134;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(row, 2131363134);
                                    if (textView != null) {
                                        ItemRowBinding itemRowBinding = new ItemRowBinding((RelativeLayout) row, (RelativeLayout) row, shapeableImageView, textView, 13);
                                        return new MultiItemViewHolder(this, itemRowBinding, 0);
                                    }
                                }
                                // Reached only when a required child is absent from the inflated
                                // layout; the row is then discarded and creation fails.
                                String resourceName = row.getResources().getResourceName(i2);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        } else {
                            View row = StringFormatter.inflate(parent, 2131558631, parent, false);
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(row, 2131363134);
                            if (textView2 == null) {
                                String resourceName2 = row.getResources().getResourceName(2131363134);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                            }
                            CardBinding cardBinding = new CardBinding((RelativeLayout) row, (RelativeLayout) row, textView2);
                            multiItemViewHolder = new MultiItemViewHolder(this, cardBinding);
                        }
                    } else {
                        ItemImageRowBinding cardBinding = ItemImageRowBinding.inflateCard(LayoutInflater.from(parent.getContext()), parent);
                        multiItemViewHolder = new ItemCardViewHolder(this, cardBinding, 1);
                    }
                } else {
                    ItemImageRowBinding cardBinding2 = ItemImageRowBinding.inflateCard(LayoutInflater.from(parent.getContext()), parent);
                    multiItemViewHolder = new ItemCardViewHolder(this, cardBinding2, 0);
                }
            } else {
                // Code 1 is an image row whose shape depends on the layout setting.
                ItemSettings.ItemLayout i4 = this.layout;
                if (i4 == ItemSettings.ItemLayout.l1) {
                    ItemImageRowBinding itemBinding2 = ItemImageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    multiItemViewHolder = new MultiItemViewHolder(this, itemBinding2);
                } else {
                    if (i4 != ItemSettings.ItemLayout.l2) {
                        // Thrown when layout is neither l1 nor l2, null included.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    View row = StringFormatter.inflate(parent, 2131558610, parent, false);
                    int i5 = 2131362435;
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(row, 2131362435);
                    if (shapeableImageView2 != null) {
                        i5 = 2131363134;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(row, 2131363134);
                        if (textView3 != null) {
                            // The third lookup is the label text view that LargeItemViewHolder
                            // fills with buildLabel's text.
                            i5 = 2131363141;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(row, 2131363141);
                            if (textView4 != null) {
                                ItemRowBinding itemRowBinding2 = new ItemRowBinding((ConstraintLayout) row, shapeableImageView2, textView3, textView4, 12);
                                // Returns directly and skips the shared return at the end, as do
                                // the other direct returns in this method.
                                return new LargeItemViewHolder(this, itemRowBinding2);
                            }
                        }
                    }
                    String resourceName3 = row.getResources().getResourceName(i5);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                }
            }
        } else {
            // Code 0 is a row of two text children, held in an ItemRowBinding under l1 or a
            // PriceRowBinding under l2.
            ItemSettings.ItemLayout i6 = this.layout;
            if (i6 == ItemSettings.ItemLayout.l1) {
                View row = StringFormatter.inflate(parent, 2131558575, parent, false);
                int i7 = 2131363134;
                TextView textView5 = (TextView) ViewBindings.findChildViewById(row, 2131363134);
                if (textView5 != null) {
                    i7 = 2131363141;
                    TextView textView6 = (TextView) ViewBindings.findChildViewById(row, 2131363141);
                    if (textView6 != null) {
                        ItemRowBinding itemRowBinding3 = new ItemRowBinding((LinearLayoutCompat) row, (LinearLayoutCompat) row, textView5, textView6, 9);
                        return new MultiItemViewHolder(this, itemRowBinding3);
                    }
                }
                String resourceName4 = row.getResources().getResourceName(i7);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
            }
            if (i6 != ItemSettings.ItemLayout.l2) {
                // Same rule as for code 1: a layout outside l1 and l2 cannot build a row.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            View row = StringFormatter.inflate(parent, 2131558611, parent, false);
            int i8 = 2131363134;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(row, 2131363134);
            if (textView7 != null) {
                i8 = 2131363141;
                TextView textView8 = (TextView) ViewBindings.findChildViewById(row, 2131363141);
                if (textView8 != null) {
                    PriceRowBinding priceRowBinding = new PriceRowBinding((LinearLayoutCompat) row, (LinearLayoutCompat) row, textView7, textView8, 12);
                    return new MultiItemViewHolder(this, priceRowBinding);
                }
            }
            String resourceName5 = row.getResources().getResourceName(i8);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        // Only the branches that assign multiItemViewHolder reach this line.
        return multiItemViewHolder;
    }
}
