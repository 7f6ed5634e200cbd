/*
 * Adds a device-side distance to ApiLocation, keeping the parent's fields and Parcel layout and
 * appending one value after them. A Location built from an ApiLocation starts with a null
 * distance, which setDistance fills in later.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ModelCreator;

/** A store location on the device, with its distance from the customer once known. */
public class Location extends ApiLocation {

    /** Set on the device; the backend does not send it. */
    private Double distance;

    public static final Parcelable.Creator<Location> CREATOR = new ModelCreator(3);

    public Location(String uuid, String name, String address, String phone, Double lat, Double lng, Double distance) {
        super(uuid, name, address, phone, lat, lng);
        this.distance = distance;
    }

    /** The location as the backend lists it, its distance not yet known. */
    public Location(ApiLocation location) {
        // The parent's copy constructor also carries trackStock over.
        super(location);
    }

    /** Reads the ApiLocation layout, then the distance. */
    public Location(Parcel parcel) {
        super(parcel);
        // This read must come after super reads its seven values, matching writeToParcel, which
        // writes the distance after the parent's fields.
        this.distance = (Double) parcel.readValue(Location.class.getClassLoader());
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final void setDistance(Double distance) {
        this.distance = distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.distance);
    }
}
