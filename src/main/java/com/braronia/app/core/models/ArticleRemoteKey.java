/*
 * Passes both arguments unchanged to RemoteKey; this subclass only gives its rows their own table.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** The next page to load of the cached articles list ("remote_article_keys"). */
@Entity(tableName = "remote_article_keys")
public class ArticleRemoteKey extends RemoteKey {
    public ArticleRemoteKey(@NonNull String key, Integer nextPage) {
        super(key, nextPage);
    }
}
