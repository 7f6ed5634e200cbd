/*
 * Wraps one BaseResponse so that it can travel under the response key in JSON and inside a parcel.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Wraps any BaseResponse, parceled with its class name. */
public final class ResponseWrapper implements Parcelable {

    @SerializedName("response")
    private BaseResponse response;

    public static final Parcelable.Creator<ResponseWrapper> CREATOR = new ParcelCreator(23);

    public ResponseWrapper(BaseResponse response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the response's class name before its fields, so a reader can
        // rebuild the concrete subclass; a null response writes only a null marker.
        dest.writeParcelable(this.response, flags);
    }
}
