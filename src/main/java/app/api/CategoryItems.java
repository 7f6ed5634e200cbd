/*
 * Keeps a category's item list and parcels only that list; the constructor fills the Category
 * fields with fixed defaults, so they do not travel. ParcelCreator type 0 reads the same layout
 * back and rebuilds the object through the one-argument constructor.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;

import java.util.ArrayList;
import java.util.Iterator;

import parcels.ParcelUtil;

public final class CategoryItems extends Category {

    @SerializedName("items")
    private ArrayList<Item> items;

    public static final Parcelable.Creator<CategoryItems> CREATOR = new ParcelCreator(0);

    public CategoryItems(final ArrayList items) {
        super(null, null, null, null, null, null, null, null, null, false, 1023, null);
        this.items = items;
    }

    public final ArrayList getItems() {
        return this.items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        ArrayList<Item> items = this.items;

        // A null list is written as a lone 0, which the reader turns back into null rather than an
        // empty list.
        if (items == null) {
            dest.writeInt(0);
        } else {
            Iterator iterator = ParcelUtil.writeListHeader(dest, 1, items);

            while (iterator.hasNext()) {
                dest.writeParcelable((Parcelable) iterator.next(), flags);
            }
        }

    }

}
