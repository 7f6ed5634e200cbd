/*
 * Order summary response holding an order uuid, a fee, a free-after threshold, a minimum amount,
 * delivery and pickup times, and a timestamp; the BaseResponse fields start null. The three
 * amounts are nullable Longs, so a missing value stays null rather than 0. writeToParcel fixes the
 * layout that ModelCreator type 28 reads.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;
import parcels.ParcelUtil;

public final class OrderSummary extends BaseResponse {

    @SerializedName("deliveryTime")
    private String deliveryTime;

    @SerializedName("fee")
    private Long fee;

    @SerializedName("freeAfter")
    private Long freeAfter;

    @SerializedName("minAmount")
    private Long minAmount;

    @SerializedName("pickupTime")
    private String pickupTime;

    /**
     * timestamp has no SerializedName; it is set only through the constructor or direct access,
     * and writeToParcel writes it last.
     */
    public long timestamp;

    @SerializedName("uuid")
    private String uuid;

    public static final Parcelable.Creator<OrderSummary> CREATOR = new ModelCreator(28);

    public OrderSummary(String uuid, Long fee, Long freeAfter, Long minAmount, String deliveryTime, String pickupTime, long timestamp) {
        super(null, null, null, null);
        this.uuid = uuid;
        this.fee = fee;
        this.freeAfter = freeAfter;
        this.minAmount = minAmount;
        this.deliveryTime = deliveryTime;
        this.pickupTime = pickupTime;
        this.timestamp = timestamp;
    }


    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final Long getFee() {
        return this.fee;
    }

    public final Long getFreeAfter() {
        return this.freeAfter;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is uuid, fee, freeAfter, minAmount, deliveryTime, pickupTime, timestamp,
        // the same as the constructor arguments; the reader must consume it in exactly this order.
        dest.writeString(this.uuid);
        // A null amount costs one int 0. A present amount goes to ParcelUtil.writeLong with the
        // flag 1, so the reader sees a nonzero flag before the value; a fee of 250 is passed as
        // flag 1 and value 250.
        if (this.fee == null) {
            dest.writeInt(0);
        } else {
            ParcelUtil.writeLong(dest, 1, this.fee);
        }

        if (this.freeAfter == null) {
            dest.writeInt(0);
        } else {
            ParcelUtil.writeLong(dest, 1, this.freeAfter);
        }

        if (this.minAmount == null) {
            dest.writeInt(0);
        } else {
            ParcelUtil.writeLong(dest, 1, this.minAmount);
        }

        dest.writeString(this.deliveryTime);
        dest.writeString(this.pickupTime);
        dest.writeLong(this.timestamp);
    }

}
