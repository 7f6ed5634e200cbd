/*
 * Holds a section title and link, mapped from the JSON keys title and url. It is carried through
 * parcels as two strings with the title first, and either string may be null.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A titled section of the app settings with an optional link. */
public final class SettingsSection implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public static final Parcelable.Creator<SettingsSection> CREATOR = new ModelCreator(13);

    public SettingsSection(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /** Reads the layout writeToParcel writes. */
    public SettingsSection(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later has to be written here and read in the Parcel constructor at the
        // same position, or every later read shifts.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }
}
