/*
 * Holds a titled message with a link and a numeric code from the app settings, parcelled as three
 * strings and an optional int.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** An informational entry of the app settings with an optional code. */
public final class InfoEntry implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    @SerializedName("code")
    private Integer code;

    public static final Parcelable.Creator<InfoEntry> CREATOR = new ParcelCreator(8);

    public InfoEntry(String title, String message, String url, Integer code) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.url);
        // code is boxed and may be null, so it gets a presence marker: null writes 0, while a code
        // of 0 writes 1 then 0.
        if (this.code == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.code);
        }
    }
}
