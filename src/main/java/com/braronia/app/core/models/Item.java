/*
 * Holds a menu item as Gson reads it, carries it as a Parcel, and converts it to ItemDetails. The
 * Parcel layout nests the optional Image: first an int flag, then the image's own data when the
 * flag is 1. toFullItem wraps the single image in a fresh ArrayList, because ItemDetails takes a
 * list of images.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.api.ItemDetails;
import creators.ModelCreator;

/** A menu item. */
public class Item implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private Double price;

    @SerializedName("image")
    private Image image;

    @SerializedName("available")
    private boolean available;

    @SerializedName("out_of_stock")
    private boolean outOfStock;

    public static final Parcelable.Creator<Item> CREATOR = new ModelCreator(5);

    public Item(String uuid, String name, String description, Double price, Image image, boolean available,
                boolean outOfStock) {
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.price = price;
        this.image = image;
        this.available = available;
        this.outOfStock = outOfStock;
    }

    /** Reads the layout writeToParcel writes; the image has a presence marker. */
    /** This item as details (a separate copy), which the item list checks and puts in the cart. */
    public final ItemDetails toFullItem() {
        // A null image gives an empty list rather than a list holding null; otherwise the list has
        // exactly one entry.
        ArrayList<Image> images = new ArrayList<>();
        if (image != null) images.add(image);
        return new ItemDetails(uuid, name, description, price, images, available, outOfStock);
    }

    /**
     * Fields are read in writeToParcel's order. After the price, a flag of 0 means there is no
     * image and nothing more is read for it, while any other flag is followed by the image data,
     * read through Image.CREATOR.
     */
    public Item(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.price = (Double) parcel.readValue(Item.class.getClassLoader());
        this.image = parcel.readInt() != 0 ? (Image) Image.CREATOR.createFromParcel(parcel) : null;
        this.available = parcel.readInt() != 0;
        this.outOfStock = parcel.readInt() != 0;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Image getImage() {
        return this.image;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final boolean isOutOfStock() {
        return this.outOfStock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeValue(this.price);
        // The flag tells the reader whether image data follows; writing the image without the flag
        // would shift every later read.
        if (this.image == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.image.writeToParcel(dest, flags);
        }
        dest.writeInt(this.available ? 1 : 0);
        dest.writeInt(this.outOfStock ? 1 : 0);
    }
}
