/*
 * Carries a uuid and a name under their JSON names and through Android parcels, as two strings
 * with the uuid first.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A named record kept in a parcel. ParcelCreator builds it through the Parcel constructor. */
public final class ParcelRecord implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelCreator(15);

    /** Reads the layout writeToParcel writes. */
    public ParcelRecord(Parcel parcel) {
        // Swapping these two reads would swap uuid and name, since the parcel holds only the bare
        // strings.
        this.uuid = parcel.readString();
        this.name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null uuid or name is written as a null string and reads back as null.
        dest.writeString(this.uuid);
        dest.writeString(this.name);
    }
}
