/*
 * Groups the home payload's locations, loyalty program and store list into one Parcelable. Gson
 * fills the fields from their JSON keys, and writeToParcel writes them in declaration order, each
 * nested object delegating to its own writeToParcel.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The home payload: locations with settings, the loyalty program and the stores. */
public final class HomeResponse implements Parcelable {

    @SerializedName("locations")
    private LocationsResponse locations;

    @SerializedName("loyalty_program")
    private LoyaltyProgram loyaltyProgram;

    @SerializedName("stores")
    private ArrayList<StoreInfo> stores;

    public static final Parcelable.Creator<HomeResponse> CREATOR = new ParcelCreator(11);

    public HomeResponse(LocationsResponse locations, LoyaltyProgram loyaltyProgram, ArrayList<StoreInfo> stores) {
        this.locations = locations;
        this.loyaltyProgram = loyaltyProgram;
        this.stores = stores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is preceded by a 0/1 presence int, and the stores list by a marker
        // and then its size, so null and empty stay apart: null stores write 0, an empty list
        // writes 1, 0.
        if (this.locations == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.locations.writeToParcel(dest, flags);
        }
        if (this.loyaltyProgram == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.loyaltyProgram.writeToParcel(dest, flags);
        }
        if (this.stores == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.stores.size());
            for (StoreInfo element : this.stores) {
                element.writeToParcel(dest, flags);
            }
        }
    }
}
