package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The next page to load of the cached notifications list, stored under its key ("remote_notifications_keys"). */
@Entity(tableName = "remote_notifications_keys")
public class NotificationRemoteKey {
    @PrimaryKey
    @NonNull
    private final String key;

    /** Null when the last page has been loaded. */
    private final Integer nextPage;

    public NotificationRemoteKey(@NonNull String key, Integer nextPage) {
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
