/*
 * Holds a menu item's full details, either parsed by Gson from the item endpoint or built from a
 * listed item by the seven-argument constructor. The cart reads price, stock and stock keeping
 * units, and update copies a listed item's price and units into a details instance. writeToParcel
 * writes the nine fields of the first constructor in its parameter order, each list and the
 * Boolean behind a presence int.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.braronia.app.core.models.Image;
import com.braronia.app.core.models.TaxRate;

import java.util.ArrayList;

/**
 * Details of a menu item (GET menus/{m}/items/{uuid}): its modifier groups, tax rates and images,
 * and the price and stock that putting it in the cart checks. Price, stock and stock keeping units
 * are not part of the parcel.
 */
public final class ItemDetails implements Parcelable {

    @SerializedName("modifier_groups")
    private ArrayList<ModifierGroup> modifierGroups;

    @SerializedName("tax_rates")
    private ArrayList<TaxRate> taxRates;

    /**
     * Boxed so a missing key stays null; isAvailable turns null into false, while the parcel keeps
     * null, true and false apart.
     */
    @SerializedName("available")
    private Boolean available;

    @SerializedName("images")
    private ArrayList<Image> images;

    /**
     * A primitive written as a plain int; Gson leaves it 0 when the key is missing.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("extra_groups")
    private ArrayList<ModifierGroup> extraGroups;

    /** The unit price in major units, as Item.price. */
    @SerializedName("price")
    private Double price;

    @SerializedName("out_of_stock")
    private boolean outOfStock;

    /** The item's variants that carry their own stock; null or empty when it has none. */
    @SerializedName("stock_keeping_units")
    private ArrayList<String> stockKeepingUnits;

    public static final Parcelable.Creator<ItemDetails> CREATOR = new ParcelCreator(1);

    /**
     * Leaves price null, outOfStock false and stockKeepingUnits null; those come only from Gson or
     * from update.
     */
    public ItemDetails(ArrayList<ModifierGroup> modifierGroups, ArrayList<TaxRate> taxRates, Boolean available, ArrayList<Image> images, int count, String uuid, String name, String description, ArrayList<ModifierGroup> extraGroups) {
        this.modifierGroups = modifierGroups;
        this.taxRates = taxRates;
        this.available = available;
        this.images = images;
        this.count = count;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.extraGroups = extraGroups;
    }

    /** A listed item as details (Item.toFullItem): no modifier groups, tax rates or stock keeping units. */
    public ItemDetails(String uuid, String name, String description, Double price, ArrayList<Image> images,
                       boolean available, boolean outOfStock) {
        // Delegates with null modifier groups, tax rates and extra groups and a count of 0, then
        // sets the two fields the nine-argument constructor has no parameter for.
        this(null, null, available, images, 0, uuid, name, description, null);
        this.price = price;
        this.outOfStock = outOfStock;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isAvailable() {
        // Boolean.TRUE.equals avoids unboxing a null, so null and false both give false.
        return Boolean.TRUE.equals(this.available);
    }

    public final Double getPrice() {
        return this.price;
    }

    public final boolean getOutOfStock() {
        return this.outOfStock;
    }

    public final ArrayList<String> getStockKeepingUnits() {
        return this.stockKeepingUnits;
    }

    public final ArrayList<TaxRate> getTaxRates() {
        return this.taxRates;
    }

    /** Takes the price and stock keeping units of the item as the list showed it. */
    public final void update(ItemDetails item) {
        // Copies references: the stock keeping unit list is then shared with item, and a null in
        // item replaces what this held.
        this.price = item.price;
        this.stockKeepingUnits = item.stockKeepingUnits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written as marker, size, then each element's own layout; two modifier groups
        // write 1, 2 and the two groups, while a null list writes only 0.
        if (this.modifierGroups == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.modifierGroups.size());
            for (ModifierGroup element : this.modifierGroups) {
                element.writeToParcel(dest, flags);
            }
        }
        if (this.taxRates == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.taxRates.size());
            for (TaxRate element : this.taxRates) {
                element.writeToParcel(dest, flags);
            }
        }
        if (this.available == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.available ? 1 : 0);
        }
        if (this.images == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.images.size());
            for (Image element : this.images) {
                element.writeToParcel(dest, flags);
            }
        }
        // count, uuid, name and description need no marker: the int is always present and
        // writeString carries null strings itself.
        dest.writeInt(this.count);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.description);
        if (this.extraGroups == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.extraGroups.size());
            for (ModifierGroup element : this.extraGroups) {
                element.writeToParcel(dest, flags);
            }
        }
    }
}
