/*
 * Serves at once as a Gson model, a Room row keyed by id, and a Parcelable. The nine-argument
 * constructor serves Room and code, while the Parcel one, hidden from Room by @Ignore, reads back
 * what writeToParcel wrote. CREATOR hands parcel reading to ModelCreator built with 1. After
 * construction only defaultAddress can change, and label() joins the text parts for display.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A saved delivery address of the customer; a row of the "addresses" table. */
@Entity(tableName = "addresses")
public class Address implements Parcelable {

    @PrimaryKey
    @NonNull
    @SerializedName("id")
    private String id;

    @SerializedName("address")
    private String address;

    @SerializedName("address_2")
    private String line2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip_code")
    private String zipCode;

    /**
     * Boxed, so a missing coordinate stays null instead of reading as 0.
     */
    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    /**
     * A primitive, so it reads as false when the JSON has no "default" key.
     */
    @SerializedName("default")
    private boolean defaultAddress;

    public static final Parcelable.Creator<Address> CREATOR = new ModelCreator(1);

    public Address(String id, String address, String line2, String city, String state, String zipCode,
                   Double lat, Double lng, boolean defaultAddress) {
        this.id = id;
        this.address = address;
        this.line2 = line2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.lat = lat;
        this.lng = lng;
        this.defaultAddress = defaultAddress;
    }

    /** Reads the layout writeToParcel writes. */
    @Ignore
    public Address(Parcel parcel) {
        this.id = parcel.readString();
        this.address = parcel.readString();
        this.line2 = parcel.readString();
        this.city = parcel.readString();
        this.state = parcel.readString();
        this.zipCode = parcel.readString();
        // readValue pairs with writeValue, which records null, so a missing coordinate comes back
        // as null.
        this.lat = (Double) parcel.readValue(Address.class.getClassLoader());
        this.lng = (Double) parcel.readValue(Address.class.getClassLoader());
        // The flag travels as an int, 1 or 0, matching writeToParcel.
        this.defaultAddress = parcel.readInt() != 0;
    }

    public final String getId() {
        return this.id;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getLine2() {
        return this.line2;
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

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final boolean getDefaultAddress() {
        return this.defaultAddress;
    }

    public final void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /** One line for lists: street, second line, city, state and zip code, the empty ones left out. */
    public final String label() {
        StringBuilder line = new StringBuilder();
        for (String part : new String[] {address, line2, city, state, zipCode}) {
            // Null or blank parts are skipped, and the kept ones are trimmed. For parts "A ",
            // null, "B", " " and "C" the line is "A, B, C".
            if (part == null || part.trim().isEmpty()) continue;
            // The separator goes only between kept parts, so the line never starts or ends with a
            // comma.
            if (line.length() > 0) line.append(", ");
            line.append(part.trim());
        }
        return line.toString();
    }

    @Override
    public int describeContents() {
        // 0, because nothing here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Adding, removing or
        // reordering a field has to be done in both places, or every later field is read wrong.
        dest.writeString(this.id);
        dest.writeString(this.address);
        dest.writeString(this.line2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeInt(this.defaultAddress ? 1 : 0);
    }
}
