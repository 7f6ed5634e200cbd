/*
 * A notification that Gson reads from JSON, Room stores in the broadcasts table keyed by uuid, and
 * Android passes between components as a Parcelable. getFormattedDate turns createdAt, or a
 * timestamp in seconds when createdAt is empty, into display text through DateFormatter or
 * SimpleDateFormat. The read flag lives only in memory and in parcels, yet it takes part in equals
 * and hashCode. writeToParcel and the shared ParcelCreator must agree on the field order.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.NullabilityUtils;
import dates.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Two notifications are equal only when both uuid and the read flag match, so the same item read
 * and unread compares unequal.
 */
@Entity(tableName = "broadcasts")
public class AppNotification implements Parcelable {
    /**
     * The primary key, so another notification with the same uuid clashes with the stored row.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("action")
    private String action;

    @SerializedName("actionData")
    private String actionData;

    @SerializedName("status")
    private String status;

    /**
     * Stored in the created_at column, while the JSON key is createdAt.
     */
    @ColumnInfo(name = "created_at")
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("timestamp")
    private Long timestamp;

    /**
     * Room leaves this field out of the table, so a row loaded from broadcasts does not bring it
     * back.
     */
    @Ignore
    public boolean read;

    /**
     * Uses an empty uuid because uuid must be non-null; all other fields are null and read is
     * false.
     */
    public AppNotification() {
        this("", null, null, null, null, null, null, null, null, false);
    }

    /**
     * Prefers createdAt and falls back to timestamp only when createdAt is null or empty. With no
     * usable value it returns an empty string.
     */
    public final String getFormattedDate() {
        String timeText = "";
        if (this.createdAt == null || this.createdAt.length() == 0) {
            // hasValue decides whether the timestamp counts, not a plain null check.
            if (NullabilityUtils.hasValue(this.timestamp)) {
                // timestamp holds seconds
                Date date = new Date(1000 * (timestamp != null ? (long) timestamp : 0));
                // The pattern uses the device locale and default time zone. A timestamp of 90
                // becomes Date(90000).
                return new SimpleDateFormat("MMM dd, yyyy hh:mma", Locale.getDefault()).format(date);
            }

            return "";
        }

        // A null date or time part is replaced by an empty string. The trim then drops the joining
        // space, so a single part carries no stray blank.
        String postfix = DateFormatter.formatDate(createdAt);
        if (postfix == null) {
            postfix = "";
        }

        // Both parts come from the same createdAt string.
        String time = DateFormatter.formatTime(createdAt);
        if (time != null) {
            timeText = time;
        }

        return StringsKt.trim(postfix + " " + timeText).toString();
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionData() {
        return this.actionData;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public boolean equals(Object obj) {
        // An instance of a subclass can equal a plain one when uuid and read match.
        if (!(obj instanceof AppNotification)) {
            return false;
        } else {
            AppNotification not = (AppNotification) obj;
            // areEqual compares without failing on null, though the constructor and setter keep
            // uuid non-null.
            return Intrinsics.areEqual(not.uuid, this.uuid) && not.read == this.read;
        }
    }

    /** From the uuid and the read flag, the two fields equals compares. */
    public int hashCode() {
        // Read and unread copies of one uuid hash differently, which matches equals; the null
        // check matters only if uuid is null in spite of the constructor and setter checks.
        return (uuid == null ? 0 : uuid.hashCode()) * 31 + Boolean.hashCode(read);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Always true here; DisplayedNotification replaces it with its own flag.
     */
    public boolean isDisplayed() {
        return true;
    }

    public final void setAction(String str) {
        this.action = str;
    }

    public final void setActionData(String str) {
        this.actionData = str;
    }

    public final void setBody(String str) {
        this.body = str;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setTimestamp(Long l) {
        this.timestamp = l;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUuid(String str) {
        // Keeps uuid non-null, as equals and the parcel layout expect a value.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uuid = str;
    }

    /**
     * Only the id is required; every other argument may be null.
     */
    public AppNotification(String id, String title, String body, String image, String action, String actionData, String status, String createdAt, Long timestamp, boolean readStatus) {
        // A null id throws NullPointerException before any field is set.
        Intrinsics.checkNotNullParameter(id, "uuid");
        this.uuid = id;
        this.title = title;
        this.body = body;
        this.imageUrl = image;
        this.action = action;
        this.actionData = actionData;
        this.status = status;
        this.createdAt = createdAt;
        this.timestamp = timestamp;
        this.read = readStatus;
    }

    /**
     * Android looks up this static field to rebuild notifications from a parcel.
     */
    public static final Creator<AppNotification> CREATOR = new ParcelCreator(19);
    /**
     * Writes eight strings in field order, then timestamp as a 0 flag or a 1 flag followed by the
     * long, then read as 0 or 1. The creator must read in this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // A null parcel throws at once.
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.imageUrl);
        dest.writeString(this.action);
        dest.writeString(this.actionData);
        dest.writeString(this.status);
        dest.writeString(this.createdAt);
        // A single int marks a missing timestamp, so the reader knows no long follows.
        if (this.timestamp == null) {
            dest.writeInt(0);
        } else {
            helpers.Outlines.writeFlagAndLong(dest, 1, this.timestamp);
        }

        dest.writeInt(this.read ? 1 : 0);
    }

    }
