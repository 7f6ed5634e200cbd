/*
 * Room entity for the orders list's paging key, built exactly like the notifications key but
 * stored in its own table.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** The next page to load of the cached orders list ("remote_order_keys"). */
@Entity(tableName = "remote_order_keys")
public class OrderRemoteKey extends RemoteKey {
    public OrderRemoteKey(@NonNull String key, Integer nextPage) {
        super(key, nextPage);
    }
}
