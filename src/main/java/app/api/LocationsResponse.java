/*
 * Holds the locations list and the app settings an API reply returns together, and carries both
 * through a Parcel, each preceded by a presence marker.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.ApiLocation;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LocationsResponse implements Parcelable {

    @SerializedName("locations")
    private ArrayList<ApiLocation> locations;

    @SerializedName("settings")
    private AppSettings settings;

    public LocationsResponse(ArrayList arrayList, AppSettings settings2) {
        this.locations = arrayList;
        this.settings = settings2;
    }

    public final ArrayList getLocations() {
        return this.locations;
    }

    public final AppSettings getSettings() {
        return this.settings;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        ArrayList<ApiLocation> arrayList = this.locations;
        // Null list: one 0. Otherwise flag 1 via the helper, then each ApiLocation as a
        // Parcelable; the settings slot always follows.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            Iterator iterator = helpers.Outlines.writeFlagAndIterate(parcel, 1, arrayList);
            while (iterator.hasNext()) {
                parcel.writeParcelable((Parcelable) iterator.next(), i);
            }
        }
        AppSettings settings2 = this.settings;
        // Settings use the same scheme by hand: 0 alone for null, else 1 followed by the settings'
        // own fields, so the reader checks the marker before reading them.
        if (settings2 == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        settings2.writeToParcel(parcel, i);
    }

    public static final Creator<LocationsResponse> CREATOR = new creators.ModelCreator(21);

    }
