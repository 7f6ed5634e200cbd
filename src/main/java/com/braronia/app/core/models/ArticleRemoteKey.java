package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The next page to load of the cached articles list, stored under its key ("remote_article_keys"). */
@Entity(tableName = "remote_article_keys")
public class ArticleRemoteKey {
    @PrimaryKey
    @NonNull
    private final String key;

    /** Null when the last page has been loaded. */
    private final Integer nextPage;

    public ArticleRemoteKey(@NonNull String key, Integer nextPage) {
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
