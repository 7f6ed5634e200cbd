/*
 * Holds one modifier choice under its JSON names and carries it as a Parcel, reading uuid, name
 * and price in the order writeToParcel writes them.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** One choice inside an item's modifier group. */
public class Modifier implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Long price;

    public static final Parcelable.Creator<Modifier> CREATOR = new ModelCreator(9);

    public Modifier(String uuid, String name, Long price) {
        this.uuid = uuid;
        this.name = name;
        this.price = price;
    }

    /** Reads the layout writeToParcel writes. */
    public Modifier(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        // price is a boxed Long, so writeValue and readValue carry a null price through unchanged.
        this.price = (Long) parcel.readValue(Modifier.class.getClassLoader());
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null when the backend sends no price, so callers must check before unboxing.
     */
    public final Long getPrice() {
        return this.price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeValue(this.price);
    }
}
