/*
 * API reply carrying a single nullable integer total, with the inherited status fields left null
 * by the constructor.
 */
package app.api;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TotalResponse extends BaseResponse {

    @SerializedName("total")
    private Integer total;

    public TotalResponse(Integer num) {
        super(null, null, null, null);
        this.total = num;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Only total is written: a lone 0 for null, otherwise flag 1 and the value through the
        // helper.
        if (this.total == null) {
            parcel.writeInt(0);
        } else {
            helpers.Outlines.writeFlagAndInt(parcel, 1, this.total);
        }
    }

    public static final Creator<TotalResponse> CREATOR = new ParcelCreator(22);

    }
