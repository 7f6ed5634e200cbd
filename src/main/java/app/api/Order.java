package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A past order: its uuid, totals in cents and whether it can be reordered. */
public final class Order implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("reorderable")
    private boolean reorderable;

    @SerializedName("subtotal")
    private Long subtotal;

    @SerializedName("total")
    private Long total;

    public static final Parcelable.Creator<Order> CREATOR = new ParcelCreator(18);

    public Order(String uuid, boolean reorderable, Long subtotal, Long total) {
        this.uuid = uuid;
        this.reorderable = reorderable;
        this.subtotal = subtotal;
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        if (this.subtotal == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.subtotal);
        }
        if (this.total == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.total);
        }
        dest.writeInt(this.reorderable ? 1 : 0);
    }
}
