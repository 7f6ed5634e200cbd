/*
 * Holds the four address parts under the backend's JSON names and carries them between Android
 * components as a Parcel. The Parcel constructor must read the strings in the order writeToParcel
 * writes them: address, city, state, then zip code. Any of them may be null, because writeString
 * and readString keep null.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** The drop-off address sent with a delivery estimate. */
public class EstimateAddress implements Parcelable {

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip_code")
    private String zipCode;

    public static final Parcelable.Creator<EstimateAddress> CREATOR = new ModelCreator(11);

    public EstimateAddress(String address, String city, String state, String zipCode) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }

    /** Reads the layout writeToParcel writes. */
    public EstimateAddress(Parcel parcel) {
        this.address = parcel.readString();
        this.city = parcel.readString();
        this.state = parcel.readString();
        this.zipCode = parcel.readString();
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are plain strings, so swapping two of these writes would silently swap
        // the values on the reading side.
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
    }
}
