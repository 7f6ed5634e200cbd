/*
 * Carries a string key and value under their JSON names and through Android parcels, as two
 * strings with the key first.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A key and its value kept in a parcel. ParcelCreator builds it through the Parcel constructor. */
public final class ParcelEntry implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public static final Parcelable.Creator<ParcelEntry> CREATOR = new ParcelCreator(16);

    /** Reads the layout writeToParcel writes. */
    public ParcelEntry(Parcel parcel) {
        // Swapping these two reads would swap key and value, since the parcel holds only the bare
        // strings.
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null key or value is written as a null string and reads back as null.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
