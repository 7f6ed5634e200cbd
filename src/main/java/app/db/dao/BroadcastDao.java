/*
 * A Room DAO for the broadcast cache and its paging keys, laid out like ArticleDao. Room generates
 * the reads. Writes go through upsert adapters and delete statements built once and handed to
 * CacheDao's helpers.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.braronia.app.core.models.BroadcastRemoteKey;

import java.util.Collections;
import java.util.List;

import app.api.AppNotification;

/** The cached broadcasts (notifications to every customer) and their paging keys. */
@Dao
public abstract class BroadcastDao extends CacheDao {
    public final EntityUpsertAdapter broadcastInserter;
    public final EntityUpsertAdapter keyInserter;
    public final DeleteStatement broadcastDeleter;
    public final DeleteStatement keyDeleter;

    /**
     * The adapters and statements are made once here and reused by every insert and delete below.
     */
    public BroadcastDao(RoomDatabase database) {
        super(database);
        broadcastInserter = new EntityUpsertAdapter(this, database, 2);
        keyInserter = new EntityUpsertAdapter(this, database, 3);
        broadcastDeleter = new DeleteStatement(this, database, 2);
        keyDeleter = new DeleteStatement(this, database, 3);
    }

    /**
     * Newest first by created_at, so the list reads in reverse order of creation.
     */
    @Query("SELECT * FROM broadcasts ORDER BY created_at DESC")
    public abstract List<AppNotification> getBroadcasts();

    /**
     * key is backtick-quoted because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM remote_broadcasts_keys WHERE `key` = :key")
    public abstract BroadcastRemoteKey getRemoteKey(String key);

    public void insertBroadcasts(List<AppNotification> broadcasts) {
        insertAll(broadcastInserter, broadcasts);
    }

    public void insertRemoteKey(BroadcastRemoteKey key) {
        // A single key is wrapped in a one-element list so it goes through the same batch insert
        // as the broadcasts.
        insertAll(keyInserter, Collections.singletonList(key));
    }

    public void deleteBroadcasts() {
        // This delete takes no parameter, so null is passed where ArticleDao passes its featured
        // flag.
        delete(broadcastDeleter, null);
    }

    public void deleteRemoteKey(String key) {
        delete(keyDeleter, key);
    }
}
