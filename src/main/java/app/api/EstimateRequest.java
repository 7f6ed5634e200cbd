/*
 * Request body for a delivery estimate, made of a drop-off address, an order value and a delivery
 * time; Gson maps the fields to snake_case keys. The setters change these values in place.
 * writeToParcel fixes the parcel layout that ModelCreator type 27 reads.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.braronia.app.core.models.EstimateAddress;

import creators.ModelCreator;

public final class EstimateRequest implements Parcelable {

    @SerializedName("dropoff_address")
    private EstimateAddress dropoffAddress;
    @SerializedName("order_value")
    private long orderValue;
    @SerializedName("delivery_time")
    private String deliveryTime;
    public static final Parcelable.Creator<EstimateRequest> CREATOR = new ModelCreator(27);

    public EstimateRequest(EstimateAddress dropoffAddress, long orderValue, String deliveryTime) {
        this.dropoffAddress = dropoffAddress;
        this.orderValue = orderValue;
        this.deliveryTime = deliveryTime;
    }

    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public final void setDropoffAddress(final EstimateAddress dropoffAddress) {
        this.dropoffAddress = dropoffAddress;
    }

    public final void setOrderValue(long orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final EstimateAddress address = this.dropoffAddress;
        // The address is optional: a lone 0 marks null, while 1 is followed by the address's own
        // fields written inline with no class name, so the reader must already know the type.
        if (address == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            address.writeToParcel(dest, flags);
        }

        // orderValue and deliveryTime always follow; readString can return null for a null time,
        // so no flag is needed.
        dest.writeLong(this.orderValue);
        dest.writeString(this.deliveryTime);
    }

}
