/*
 * Carries the content of a push broadcast: title, body, image URL, action with its data, an
 * optional timestamp and an order uuid. It behaves as a value type, with equals, hashCode and
 * toString all built from those seven fields, and it is a Parcelable so it can be handed between
 * Android components. The uuid field sits outside that set: it is not compared, hashed, printed or
 * written to the parcel.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.factory.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastData implements Parcelable {

    public String body;
    /**
     * Final, so action and actionData are fixed by the constructor while the other content fields
     * stay public and mutable.
     */
    public final String action;
    public final String actionData;
    public String title;
    public Long timestamp;
    public String imageUrl;
    public String orderUuid;
    /** The notification's uuid: pushes carry none (not parcelled), so it is empty unless a caller sets it. */
    public String uuid = "";

    /**
     * Builds an empty broadcast with all seven content fields null; uuid still gets its
     * empty-string default.
     */
    public BroadcastData() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Compares the seven content fields null-safely through Intrinsics.areEqual, so two broadcasts
     * that differ only in uuid are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BroadcastData)) {
            return false;
        }
        BroadcastData broadcastData = (BroadcastData) obj;
        if (!Intrinsics.areEqual(this.title, broadcastData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, broadcastData.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, broadcastData.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, broadcastData.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionData, broadcastData.actionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, broadcastData.timestamp)) {
            return false;
        }
        return Intrinsics.areEqual(this.orderUuid, broadcastData.orderUuid);
    }

    public final int hashCode() {
        String str = this.title;
        int i = 0;
        // Folds each field into the running value as h*31 + field hash, with null counting as 0,
        // over the same fields equals checks. If only orderUuid is set, every earlier term is 0
        // and the result is just orderUuid.hashCode().
        int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + (this.body == null ? 0 : this.body.hashCode());
        String imageUrl = this.imageUrl;
        int imageHash = ((hashCode * 31) + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String action = this.action;
        int actionHash = (imageHash + (action == null ? 0 : action.hashCode())) * 31;
        String actionData = this.actionData;
        int timestampHash = ((actionHash + (actionData == null ? 0 : actionData.hashCode())) * 31) + (this.timestamp == null ? 0 : timestamp.hashCode());
        String orderUuid = this.orderUuid;
        if (orderUuid != null) {
            i = orderUuid.hashCode();
        }
        return (timestampHash * 31) + i;
    }

    public final String toString() {
        String title = this.title;
        String body = this.body;
        String imageUrl = this.imageUrl;
        String action = this.action;
        String actionData = this.actionData;
        Long timestamp = this.timestamp;
        String orderUuid = this.orderUuid;
        StringBuilder builder = helpers.Outlines.startBuilder("SooBroadcastData(title=", title, ", body=", body, ", imageUrl=");
        builder.append(imageUrl);
        builder.append(", action=");
        builder.append(action);
        builder.append(", actionData=");
        builder.append(actionData);
        builder.append(", timestamp=");
        builder.append(timestamp);
        builder.append(", orderUuid=");
        return StringFormatter.appendAndBuild(builder, orderUuid, ")");
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.action);
        parcel.writeString(this.actionData);
        // A null timestamp is marked by a single int 0; otherwise the helper is given flag 1 and
        // the value, so the reader can tell the two cases apart before it reads a long.
        if (this.timestamp == null) {
            parcel.writeInt(0);
        } else {
            helpers.Outlines.writeFlagAndLong(parcel, 1, this.timestamp);
        }

        // orderUuid goes last, after the timestamp slot; reordering these writes breaks whatever
        // reads the parcel.
        parcel.writeString(this.orderUuid);
    }

    public BroadcastData(String title, String body, String imageUrl, String action, String actionData, Long timestamp, String orderUuid) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.action = action;
        this.actionData = actionData;
        this.timestamp = timestamp;
        this.orderUuid = orderUuid;
    }

    public static final Creator<BroadcastData> CREATOR = new ParcelCreator(20);
}
