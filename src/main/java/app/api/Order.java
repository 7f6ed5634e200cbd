/*
 * Holds a past or just-placed order: Gson fills uuid, the totals, reorderable and the display
 * number, while the setters fill time, on-demand delivery and the receipt id after checkout. Only
 * uuid, subtotal, total and reorderable go into the parcel, so it carries none of the display
 * number, time, receipt id or on-demand flag.
 */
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

    /** Set for an order just placed (the checkout's result), not parcelled. */
    private Long time;
    /**
     * The display number is kept in a field named order, which getOrder and setOrder expose.
     */
    @SerializedName("display_number")
    private String order;
    private boolean onDemandDelivery;
    /** The payment receipt's id, when the checkout returned one. */
    private String receiptId;

    public static final Parcelable.Creator<Order> CREATOR = new ParcelCreator(18);

    public Order(String uuid, boolean reorderable, Long subtotal, Long total) {
        this.uuid = uuid;
        this.reorderable = reorderable;
        this.subtotal = subtotal;
        this.total = total;
    }

    /** When the order was placed (ms). */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /** The order's number as the checkout returned it. */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean getOnDemandDelivery() {
        return onDemandDelivery;
    }

    public void setOnDemandDelivery(boolean onDemandDelivery) {
        this.onDemandDelivery = onDemandDelivery;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    @Override
    public String toString() {
        // uuid, subtotal and receiptId are left out of the text.
        return "Order(order=" + order + ", time=" + time + ", total=" + total + ", onDemandDelivery=" + onDemandDelivery + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as uuid, subtotal, total, reorderable, which differs from the constructor's
        // order; each Long has a presence int, so a subtotal of 1250 and a null total write 1,
        // 1250, 0, then the flag.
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
