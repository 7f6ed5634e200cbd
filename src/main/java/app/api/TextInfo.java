/*
 * Holds a title, subtitle and description from JSON and parcels them as three strings in that
 * order. ParcelCreator reads them back in the same order, so any change here must be matched
 * there.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A block of text from the app settings. */
public final class TextInfo implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("description")
    private String description;

    public static final Parcelable.Creator<TextInfo> CREATOR = new ParcelCreator(3);

    public TextInfo(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three may be null; writeString keeps null distinct from an empty string.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
    }
}
