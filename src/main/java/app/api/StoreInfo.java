/*
 * Holds one store's card data from JSON (identity, open state, rating, review count, phone,
 * feature flags and image) and writes it to a parcel for ParcelCreator to read back. Each nullable
 * number and the nested FeatureFlags get a 1 or 0 presence int before their value, so null
 * survives the round trip.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A store card on the home screen. */
public final class StoreInfo implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("open")
    private boolean open;

    @SerializedName("rating")
    private Integer rating;

    @SerializedName("review_count")
    private Integer reviewCount;

    @SerializedName("phone")
    private String phone;

    @SerializedName("features")
    private FeatureFlags features;

    @SerializedName("image_url")
    private String imageUrl;

    public static final Parcelable.Creator<StoreInfo> CREATOR = new ParcelCreator(12);

    public StoreInfo(String uuid, String name, boolean open, Integer rating, Integer reviewCount, String phone, FeatureFlags features, String imageUrl) {
        this.uuid = uuid;
        this.name = name;
        this.open = open;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.phone = phone;
        this.features = features;
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        // open is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.open ? 1 : 0);
        // Example: a rating of 4 writes 1 and then 4, while a null rating writes only 0, so the
        // reader reads the flag before deciding whether a value follows.
        if (this.rating == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.rating);
        }
        if (this.reviewCount == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.reviewCount);
        }
        dest.writeString(this.phone);
        if (this.features == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // FeatureFlags writes its own fields inline rather than through writeParcelable. No
            // class name precedes them, so the reader has to know the type.
            this.features.writeToParcel(dest, flags);
        }
        dest.writeString(this.imageUrl);
    }
}
