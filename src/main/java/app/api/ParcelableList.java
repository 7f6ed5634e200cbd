/*
 * Wraps an ArrayList of parcelables for Gson and for parceling. writeToParcel writes a presence
 * flag first, then the list's size and each element through writeParcelable, which records each
 * element's class name so that mixed model types can be rebuilt.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A list of parcelables of any model type; each element carries its class name. */
public final class ParcelableList implements Parcelable {

    @SerializedName("items")
    private ArrayList<Parcelable> items;

    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelCreator(4);

    public ParcelableList(ArrayList<Parcelable> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list writes only the 0 flag and no size. A list of two writes 1, 2 and then the
        // two elements, so a reader must check the flag before reading a size.
        if (this.items == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.items.size());
            for (Parcelable element : this.items) {
                dest.writeParcelable(element, flags);
            }
        }
    }
}
