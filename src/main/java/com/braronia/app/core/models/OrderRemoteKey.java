package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The next page to load of the cached orders list, stored under its key ("remote_order_keys"). */
@Entity(tableName = "remote_order_keys")
public class OrderRemoteKey {
    @PrimaryKey
    @NonNull
    private final String key;

    /** Null when the last page has been loaded. */
    private final Integer nextPage;

    public OrderRemoteKey(@NonNull String key, Integer nextPage) {
        this.key = key;
        this.nextPage = nextPage;
    }

    @NonNull
    public final String getKey() {
        return this.key;
    }

    public final Integer getNextPage() {
        return this.nextPage;
    }
}
