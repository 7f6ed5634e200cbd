/*
 * Mirrors ArticleRemoteKey: both arguments go unchanged to RemoteKey, and only the table name
 * differs, which keeps broadcast paging apart.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** The next page to load of the cached broadcasts list ("remote_broadcasts_keys"). */
@Entity(tableName = "remote_broadcasts_keys")
public class BroadcastRemoteKey extends RemoteKey {
    public BroadcastRemoteKey(@NonNull String key, Integer nextPage) {
        super(key, nextPage);
    }
}
