/*
 * Holds the two image URLs under their JSON names and carries them as a Parcel, reading url and
 * then imageUrl in the order writeToParcel writes them.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** An image of an item: the original url and a resized imageUrl. */
public class Image implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("image_url")
    private String imageUrl;

    public static final Parcelable.Creator<Image> CREATOR = new ModelCreator(8);

    public Image(String url, String imageUrl) {
        this.url = url;
        this.imageUrl = imageUrl;
    }

    /** Reads the layout writeToParcel writes. */
    public Image(Parcel parcel) {
        this.url = parcel.readString();
        this.imageUrl = parcel.readString();
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
    }
}
