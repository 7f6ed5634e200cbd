/*
 * Holds a notice's on/off flag, title and message from JSON, with getters, and parcels them for
 * ParcelCreator. The nullable flag becomes a presence int followed by 1 or 0, and then the title
 * and message strings follow.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A switchable notice, such as maintenance: whether it is on, its title and message. */
public final class ToggleInfo implements Parcelable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public static final Parcelable.Creator<ToggleInfo> CREATOR = new ParcelCreator(7);

    public ToggleInfo(Boolean enabled, String title, String message) {
        this.enabled = enabled;
        this.title = title;
        this.message = message;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three states survive the round trip: null writes 0, true writes 1 and 1, and false
        // writes 1 and 0. A reader that sees 0 must not read a second int, or it would take the
        // title's bytes.
        if (this.enabled == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.enabled ? 1 : 0);
        }
        dest.writeString(this.title);
        dest.writeString(this.message);
    }
}
