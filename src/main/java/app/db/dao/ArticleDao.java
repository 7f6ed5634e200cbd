/*
 * A Room DAO for cached articles and their paging keys. Room generates the select queries. Writes
 * go through upsert adapters and delete statements built once in the constructor and passed to
 * CacheDao's insertAll and delete helpers.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.braronia.app.core.models.ArticleRemoteKey;

import java.util.Collections;
import java.util.List;

import app.api.ArticleEntity;

/** The cached articles (featured or not) and their paging keys. */
@Dao
public abstract class ArticleDao extends CacheDao {
    public final EntityUpsertAdapter articleInserter;
    public final EntityUpsertAdapter keyInserter;
    public final DeleteStatement articleDeleter;
    public final DeleteStatement keyDeleter;

    /**
     * Each adapter and statement is created once per DAO and then reused for every write.
     */
    public ArticleDao(RoomDatabase database) {
        super(database);
        articleInserter = new EntityUpsertAdapter(this, database, 0);
        keyInserter = new EntityUpsertAdapter(this, database, 1);
        articleDeleter = new DeleteStatement(this, database, 0);
        keyDeleter = new DeleteStatement(this, database, 1);
    }

    @Query("SELECT * FROM articles WHERE isFeatured = :featured")
    public abstract List<ArticleEntity> getArticles(boolean featured);

    /**
     * key is quoted with backticks because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM remote_article_keys WHERE `key` = :key")
    public abstract ArticleRemoteKey getRemoteKey(String key);

    public void insertArticles(List<ArticleEntity> articles) {
        insertAll(articleInserter, articles);
    }

    public void insertRemoteKey(ArticleRemoteKey key) {
        // A single key is wrapped in a one-element list so it reuses the batch insert path.
        insertAll(keyInserter, Collections.singletonList(key));
    }

    public void deleteArticles(boolean featured) {
        // The featured flag is the delete's argument, so only one of the two article lists is
        // cleared.
        delete(articleDeleter, featured);
    }

    /**
     * Removes a key row by its key string.
     */
    public void deleteRemoteKey(String key) {
        delete(keyDeleter, key);
    }
}
