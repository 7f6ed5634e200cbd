/*
 * Room entity for the notifications list's paging key; its key and next-page columns and accessors
 * all come from RemoteKey.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** The next page to load of the cached notifications list ("remote_notifications_keys"). */
@Entity(tableName = "remote_notifications_keys")
public class NotificationRemoteKey extends RemoteKey {
    public NotificationRemoteKey(@NonNull String key, Integer nextPage) {
        super(key, nextPage);
    }
}
