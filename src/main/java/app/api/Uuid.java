/*
 * Wraps a single uuid string as a value that Gson reads from the uuid key and that can cross
 * Android components as a Parcelable.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Uuid implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    public Uuid(String str) {
        this.uuid = str;
    }

    public final String getUuid() {
        return uuid;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false, while two wrappers with null
        // uuids are equal.
        if (!(obj instanceof Uuid)) {
            return false;
        }
        return Intrinsics.areEqual(((Uuid) obj).uuid, this.uuid);
    }

    /** From the uuid string alone, as equals compares it; a null uuid hashes to 0. */
    public final int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The parcel holds just this one string.
        parcel.writeString(uuid);
    }

    public static final Creator<Uuid> CREATOR = new creators.ModelCreator(20);

    }
