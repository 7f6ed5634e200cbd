/*
 * Holds one menu's ordering rules, parsed by Gson and parcelled inside MenuSection. Unlike the
 * other parcelable models here it reads itself back: the Parcel constructor mirrors writeToParcel
 * step by step, so a change to one needs the same change in the other. Order types and payment
 * options use presence markers, while the two amount limits go through writeValue and readValue,
 * which tag each value with its type and carry null without a separate marker.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import creators.ModelCreator;

/**
 * A menu and its order rules: the order types it allows, its payment options and the order
 * amount range in cents.
 */
public final class OrderSettings implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("order_types")
    private ArrayList<StringPair> orderTypes;

    @SerializedName("payment_options")
    private CardPaymentSettings paymentOptions;

    @SerializedName("min_order_amount")
    private Long minOrderAmount;

    @SerializedName("max_order_amount")
    private Long maxOrderAmount;

    public static final Parcelable.Creator<OrderSettings> CREATOR = new ModelCreator(14);

    public OrderSettings(String uuid, String name, ArrayList<StringPair> orderTypes, CardPaymentSettings paymentOptions,
                     Long minOrderAmount, Long maxOrderAmount) {
        this.uuid = uuid;
        this.name = name;
        this.orderTypes = orderTypes;
        this.paymentOptions = paymentOptions;
        this.minOrderAmount = minOrderAmount;
        this.maxOrderAmount = maxOrderAmount;
    }

    /** Reads the layout writeToParcel writes. */
    public OrderSettings(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        // A non-zero marker means a count and that many StringPair layouts follow; a zero leaves
        // orderTypes null, not empty.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            this.orderTypes = new ArrayList<>(size);
            // Stops after exactly size reads, so a size of 0 gives an empty list.
            for (int i = 0; i != size; i++) {
                this.orderTypes.add((StringPair) StringPair.CREATOR.createFromParcel(parcel));
            }
        }
        if (parcel.readInt() != 0) {
            // CardPaymentSettings.CREATOR must consume exactly what
            // CardPaymentSettings.writeToParcel wrote, or the two amounts below would be read from
            // the wrong place.
            this.paymentOptions = (CardPaymentSettings) CardPaymentSettings.CREATOR.createFromParcel(parcel);
        }
        // readValue returns the Long that writeValue tagged, or null when null was written, so the
        // cast keeps a missing limit null.
        this.minOrderAmount = (Long) parcel.readValue(OrderSettings.class.getClassLoader());
        this.maxOrderAmount = (Long) parcel.readValue(OrderSettings.class.getClassLoader());
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<StringPair> getOrderTypes() {
        return this.orderTypes;
    }

    public final CardPaymentSettings getPaymentOptions() {
        return this.paymentOptions;
    }

    public final Long getMinOrderAmount() {
        return this.minOrderAmount;
    }

    public final Long getMaxOrderAmount() {
        return this.maxOrderAmount;
    }

    /** The minimum order amount in cents (getMinOrderAmount, as the cart's checks read it). */
    public final Long getMinAmount() {
        return this.minOrderAmount;
    }

    /** The maximum order amount in cents; 0 or null means none. */
    public final Long getMaxAmount() {
        return this.maxOrderAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uuid, name, the order types as marker, count and elements, the payment options behind
     * a marker, then both amounts; a minimum of 1000 and no maximum write a tagged 1000 and a
     * tagged null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        if (this.orderTypes == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.orderTypes.size());
            for (StringPair type : this.orderTypes) {
                type.writeToParcel(dest, flags);
            }
        }
        if (this.paymentOptions == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.paymentOptions.writeToParcel(dest, flags);
        }
        dest.writeValue(this.minOrderAmount);
        dest.writeValue(this.maxOrderAmount);
    }
}
