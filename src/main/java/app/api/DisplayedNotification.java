/*
 * Stores a notification in the Room table "notifications", adding to the base notification a
 * displayed flag, an order uuid and a user id column. Identity rests on the inherited uuid plus
 * the displayed flag, so the same notification shown and not shown are different values. It is
 * also a Parcelable, with only the three fields declared here going into the parcel.
 */
package app.api;

import android.os.Parcel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import app.factory.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base fields come from the no-arg AppNotification constructor, so uuid starts empty and read false.
 */
@Entity(tableName = "notifications")
public final class DisplayedNotification extends AppNotification {
    /**
     * Nullable; Room stores it in the isDisplayed column and Gson reads it from the same key. Use
     * isDisplayed when a plain true/false is needed.
     */
    @ColumnInfo(name = "isDisplayed")
    @SerializedName("isDisplayed")
    private Boolean displayed;

    @ColumnInfo(name = "order_uuid")
    @SerializedName("order_uuid")
    private String orderUuid;

    // The id of the user the notification was loaded for.
    @ColumnInfo(name = "user_id")
    public String extraData;

    public DisplayedNotification(Boolean displayed, String orderUuid, String extraData) {
        this.displayed = displayed;
        this.orderUuid = orderUuid;
        this.extraData = extraData;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DisplayedNotification)) {
            return false;
        }
        DisplayedNotification displayedNotification = (DisplayedNotification) obj;
        // orderUuid and extraData play no part, so two rows with the same uuid and flag compare
        // equal even for different users.
        return Intrinsics.areEqual((String) displayedNotification.getUuid(), (String) getUuid()) && Intrinsics.areEqual(displayedNotification.displayed, this.displayed);
    }

    /** From the uuid and the displayed flag, the two fields equals compares. */
    public final int hashCode() {
        return (getUuid() == null ? 0 : getUuid().hashCode()) * 31 + (displayed == null ? 0 : displayed.hashCode());
    }

    public final Boolean getDisplayed() {
        return this.displayed;
    }

    public final String getOrderUuid() {
        return orderUuid;
    }

    @Ignore
    public final boolean isDisplayed() {
        Boolean bool = this.displayed;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public final void setOrderUuid(String str) {
        orderUuid = str;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        Boolean bool = this.displayed;
        // Null is written as a lone 0; otherwise flag 1 and the boolean go through the helper,
        // then the two strings follow in fixed order.
        if (bool == null) {
            parcel.writeInt(0);
        } else {
            StringFormatter.writeFlagAndBoolean(parcel, 1, bool);
        }
        parcel.writeString(orderUuid);
        parcel.writeString(extraData);
    }

    public static final Creator<DisplayedNotification> CREATOR = new ParcelCreator(21);

}
