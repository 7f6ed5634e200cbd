/*
 * Parcels a single string: writeToParcel writes only text, so whatever reads it back through
 * CREATOR must read exactly one string.
 */
package payloads;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.ParcelCreator;

/** A lone string; ParcelCreator reads any unknown type as one. */
public final class TextPayload implements Parcelable {

    public final String text;

    public static final Parcelable.Creator<TextPayload> CREATOR = new ParcelCreator(-1);

    public TextPayload(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }
}
