/*
 * Holds an id and a display name from JSON, with getters, and parcels them as two strings with the
 * id first, for ParcelCreator to read back in that order.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** An id and a display name, such as an order type enabled on a menu. */
public final class StringPair implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public static final Parcelable.Creator<StringPair> CREATOR = new ParcelCreator(9);

    public StringPair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id or name is written as a null string and comes back null; changing this order
        // would swap the two values on reading.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
