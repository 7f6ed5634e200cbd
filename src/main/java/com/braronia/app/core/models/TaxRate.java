/*
 * Tax rate parsed by Gson and passed between components as a Parcelable; the Parcel constructor
 * reads the three fields in writeToParcel's order.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A tax rate applied to an item; rate is a percentage. */
public class TaxRate implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    /**
     * A percentage, for example 8.25 for an 8.25% rate; boxed, so it is null when the response
     * omits it.
     */
    @SerializedName("rate")
    private Double rate;

    public static final Parcelable.Creator<TaxRate> CREATOR = new ModelCreator(10);

    public TaxRate(String uuid, String name, Double rate) {
        this.uuid = uuid;
        this.name = name;
        this.rate = rate;
    }

    /** Reads the layout writeToParcel writes. */
    public TaxRate(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        this.rate = (Double) parcel.readValue(TaxRate.class.getClassLoader());
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getRate() {
        return this.rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        // writeValue tags the value with its type, so a null rate survives the trip, which
        // writeDouble could not carry; the constructor reads it back with readValue.
        dest.writeValue(this.rate);
    }
}
