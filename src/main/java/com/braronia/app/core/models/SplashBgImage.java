/*
 * Carries the splash background image URLs, parsed by Gson and passed between Android components
 * as a Parcelable; writeToParcel and the Parcel constructor move the six strings in one fixed
 * order. Any URL may be null, since writeString and readString carry null through.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** The splash background: one public image and one per screen density bucket. */
public class SplashBgImage implements Parcelable {

    /**
     * The JSON key public is a Java keyword, so the field is publicUrl and the getter is
     * getPublic.
     */
    @SerializedName("public")
    private String publicUrl;

    @SerializedName("mdpi")
    private String mdpi;

    @SerializedName("hdpi")
    private String hdpi;

    @SerializedName("xhdpi")
    private String xhdpi;

    @SerializedName("xxhdpi")
    private String xxhdpi;

    @SerializedName("xxxhdpi")
    private String xxxhdpi;

    /**
     * Android finds this by name when unparceling, so it must stay a public static field called
     * CREATOR.
     */
    public static final Parcelable.Creator<SplashBgImage> CREATOR = new ModelCreator(6);

    public SplashBgImage(String publicUrl, String mdpi, String hdpi, String xhdpi, String xxhdpi, String xxxhdpi) {
        this.publicUrl = publicUrl;
        this.mdpi = mdpi;
        this.hdpi = hdpi;
        this.xhdpi = xhdpi;
        this.xxhdpi = xxhdpi;
        this.xxxhdpi = xxxhdpi;
    }

    /** Reads the layout writeToParcel writes. */
    public SplashBgImage(Parcel parcel) {
        this.publicUrl = parcel.readString();
        this.mdpi = parcel.readString();
        this.hdpi = parcel.readString();
        this.xhdpi = parcel.readString();
        this.xxhdpi = parcel.readString();
        this.xxxhdpi = parcel.readString();
    }

    public final String getPublic() {
        return this.publicUrl;
    }

    public final String getMdpi() {
        return this.mdpi;
    }

    public final String getHdpi() {
        return this.hdpi;
    }

    public final String getXhdpi() {
        return this.xhdpi;
    }

    public final String getXxhdpi() {
        return this.xxhdpi;
    }

    public final String getXxxhdpi() {
        return this.xxxhdpi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added, removed or moved here must change the same way in the Parcel constructor, or
     * every later string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publicUrl);
        dest.writeString(this.mdpi);
        dest.writeString(this.hdpi);
        dest.writeString(this.xhdpi);
        dest.writeString(this.xxhdpi);
        dest.writeString(this.xxxhdpi);
    }
}
