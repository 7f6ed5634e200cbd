/*
 * Holds four order-kind switches parsed by Gson and parcelled as four ints, 1 for true and 0 for
 * false, in the order delivery, pickup, dine-in, scheduling.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Which order kinds a store offers. */
public final class FeatureFlags implements Parcelable {

    /**
     * Primitive fields: a key missing from the JSON leaves the flag false, and there is no null
     * state to parcel.
     */
    @SerializedName("delivery")
    private boolean delivery;

    @SerializedName("pickup")
    private boolean pickup;

    @SerializedName("dine_in")
    private boolean dineIn;

    @SerializedName("scheduling")
    private boolean scheduling;

    public static final Parcelable.Creator<FeatureFlags> CREATOR = new ParcelCreator(14);

    public FeatureFlags(boolean delivery, boolean pickup, boolean dineIn, boolean scheduling) {
        this.delivery = delivery;
        this.pickup = pickup;
        this.dineIn = dineIn;
        this.scheduling = scheduling;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.delivery ? 1 : 0);
        dest.writeInt(this.pickup ? 1 : 0);
        dest.writeInt(this.dineIn ? 1 : 0);
        dest.writeInt(this.scheduling ? 1 : 0);
    }
}
