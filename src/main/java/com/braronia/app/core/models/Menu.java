/*
 * Serves as both a Gson model and a Room row keyed by uuid. Gson fills locationId and sortOrder
 * from "location" and "sort_order", while Room names its columns after the fields, not the
 * SerializedName keys. items is marked @Ignore, so Room neither stores nor restores it.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A menu of a store location; "current" marks the one the location serves now ("menus"). The
 * backend lists a location's menus with their items (GET ba/locations/{uuid}/menus); the table
 * keeps the menus without their items.
 */
@Entity(tableName = "menus")
public class Menu {
    @PrimaryKey
    @NonNull
    private final String uuid;

    @SerializedName("location")
    private final String locationId;

    private final String name;

    private final boolean current;

    /** The menus' order; the lowest comes first. */
    @SerializedName("sort_order")
    private final Integer sortOrder;

    @Ignore
    private List<Item> items;

    /**
     * items is not a parameter, so it is left for Gson to fill and stays null otherwise.
     */
    public Menu(@NonNull String uuid, String locationId, String name, boolean current, Integer sortOrder) {
        this.uuid = uuid;
        this.locationId = locationId;
        this.name = name;
        this.current = current;
        this.sortOrder = sortOrder;
    }

    @NonNull
    public final String getUuid() {
        return this.uuid;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Null for menus read from the table, and whenever the backend omits items.
     */
    public final List<Item> getItems() {
        return this.items;
    }
}
