/*
 * Response payload carrying only an item list; the constructor sets the BaseResponse fields to
 * null. writeToParcel uses the same list layout as CategoryItems: a flag, then a header and one
 * parcelable per item. ModelCreator type 29 reads it back.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.Item;

import java.util.ArrayList;
import java.util.Iterator;

import creators.ModelCreator;
import parcels.ParcelUtil;

public final class ItemListPayload extends BaseResponse {

    @SerializedName("items")
    private ArrayList<Item> items;

    public static final Parcelable.Creator<ItemListPayload> CREATOR = new ModelCreator(29);

    public ItemListPayload(final ArrayList items) {
        super(null, null, null, null);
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
        // A null list becomes a single 0, so the reader can restore null instead of an empty list.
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
