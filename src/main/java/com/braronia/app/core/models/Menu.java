package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A menu of a store location; "current" marks the one the location serves now ("menus"). */
@Entity(tableName = "menus")
public class Menu {
    @PrimaryKey
    @NonNull
    private final String uuid;

    private final String locationId;

    private final String name;

    private final boolean current;

    public Menu(@NonNull String uuid, String locationId, String name, boolean current) {
        this.uuid = uuid;
        this.locationId = locationId;
        this.name = name;
        this.current = current;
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
}
