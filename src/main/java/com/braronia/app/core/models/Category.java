/*
 * Holds a category as Gson reads it and carries it between Android components as a Parcel. The
 * plain constructor stores all ten fields. The mask constructor clears the chosen arguments to
 * null or false and then delegates to the plain one. The Parcel constructor reads the fields in
 * the order writeToParcel writes them. Only some fields have getters; color, slug, parentUuid and
 * itemCount travel through parcels but are never read back here.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import creators.ModelCreator;

/** A menu category. Written in Java because CategoryItems calls the defaults constructor. */
public class Category implements Parcelable {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("color")
    private String color;

    @SerializedName("slug")
    private String slug;

    @SerializedName("parent_uuid")
    private String parentUuid;

    @SerializedName("sort_order")
    private Integer sortOrder;

    @SerializedName("item_count")
    private Integer itemCount;

    @SerializedName("hidden")
    private boolean hidden;

    public static final Parcelable.Creator<Category> CREATOR = new ModelCreator(4);

    public Category(String uuid, String name, String description, String imageUrl, String color, String slug,
                    String parentUuid, Integer sortOrder, Integer itemCount, boolean hidden) {
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.color = color;
        this.slug = slug;
        this.parentUuid = parentUuid;
        this.sortOrder = sortOrder;
        this.itemCount = itemCount;
        this.hidden = hidden;
    }

    /**
     * Defaults constructor: each set bit of mask (bit 0 for uuid up to bit 9 for hidden) replaces
     * that argument with its default, null or false. marker is unused.
     */
    public Category(String uuid, String name, String description, String imageUrl, String color, String slug,
                    String parentUuid, Integer sortOrder, Integer itemCount, boolean hidden, int mask, Object marker) {
        // For example, mask 5 (bits 1 and 4) clears uuid and description to null and keeps every
        // other argument. For hidden, the result is false whenever bit 512 is set; otherwise it is
        // the hidden argument as passed.
        this((mask & 1) != 0 ? null : uuid,
                (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : description,
                (mask & 8) != 0 ? null : imageUrl,
                (mask & 16) != 0 ? null : color,
                (mask & 32) != 0 ? null : slug,
                (mask & 64) != 0 ? null : parentUuid,
                (mask & 128) != 0 ? null : sortOrder,
                (mask & 256) != 0 ? null : itemCount,
                (mask & 512) == 0 && hidden);
    }

    /** Reads the layout writeToParcel writes. */
    public Category(Parcel parcel) {
        this.uuid = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.imageUrl = parcel.readString();
        this.color = parcel.readString();
        this.slug = parcel.readString();
        this.parentUuid = parcel.readString();
        // readValue carries a null sortOrder or itemCount through unchanged instead of forcing a
        // number.
        this.sortOrder = (Integer) parcel.readValue(Category.class.getClassLoader());
        this.itemCount = (Integer) parcel.readValue(Category.class.getClassLoader());
        // hidden is a primitive, so it travels as an int, and any non-zero value reads back as
        // true.
        this.hidden = parcel.readInt() != 0;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Null when the backend sends no sort order, or when bit 128 of the mask cleared it.
     */
    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.color);
        dest.writeString(this.slug);
        dest.writeString(this.parentUuid);
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.itemCount);
        dest.writeInt(this.hidden ? 1 : 0);
    }
}
