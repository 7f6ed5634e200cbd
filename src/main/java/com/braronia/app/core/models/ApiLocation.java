/*
 * Carries a store location from Gson into Parcels so it can pass between Android components. The
 * three constructors fill the same seven fields: the field constructor from code, the copy
 * constructor from another ApiLocation, and the Parcel constructor in the fixed order that
 * writeToParcel uses. Location extends this class and appends its distance after these values, so
 * both classes share this order.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A store location as the backend lists it. */
public class ApiLocation implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    /** Whether the location counts its items' stock (ba/locations/{l}/stock/{item}); null when not said. */
    @SerializedName("track_stock")
    private Boolean trackStock;

    public static final Parcelable.Creator<ApiLocation> CREATOR = new ModelCreator(2);

    /**
     * trackStock is not among the arguments, so it stays null here and getTrackStock reports
     * false.
     */
    public ApiLocation(String uuid, String name, String address, String phone, Double lat, Double lng) {
        this.uuid = uuid;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.lat = lat;
        this.lng = lng;
    }

    /** A copy of [location]. */
    protected ApiLocation(ApiLocation location) {
        this(location.uuid, location.name, location.address, location.phone, location.lat, location.lng);
        // The six-field constructor leaves trackStock out, so it is copied on its own; without
        // this line a copied location would lose its stock setting.
        this.trackStock = location.trackStock;
    }

    /** Reads the layout writeToParcel writes. */
    public ApiLocation(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        this.address = parcel.readString();
        this.phone = parcel.readString();
        // readValue is used instead of a primitive read, so a null lat or lng written with
        // writeValue comes back as null.
        this.lat = (Double) parcel.readValue(ApiLocation.class.getClassLoader());
        this.lng = (Double) parcel.readValue(ApiLocation.class.getClassLoader());
        this.trackStock = (Boolean) parcel.readValue(ApiLocation.class.getClassLoader());
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    /**
     * Null and false both give false, so callers always get a plain boolean.
     */
    public final boolean getTrackStock() {
        return Boolean.TRUE.equals(this.trackStock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeValue(this.trackStock);
    }
}
