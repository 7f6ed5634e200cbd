/*
 * Base class for the per-list paging keys. It carries no @Entity itself, so Room creates a table
 * only for each annotated subclass. Each such table inherits key as its primary key and nextPage
 * as a nullable column.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/** The next page to load of a cached list, stored under the list's key; one table per list. */
public class RemoteKey {
    @PrimaryKey
    @NonNull
    private final String key;

    /** Null when the last page has been loaded. */
    private final Integer nextPage;

    public RemoteKey(@NonNull String key, Integer nextPage) {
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
