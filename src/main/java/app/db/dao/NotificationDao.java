/*
 * Serves the notification cache. Reads go through Room queries, and writes go through CacheDao's
 * helpers with the adapters and delete statement built here, each write in its own transaction.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.braronia.app.core.models.NotificationRemoteKey;

import java.util.Collections;
import java.util.List;

import app.api.DisplayedNotification;

/** The cached notifications of each user and their paging keys. */
@Dao
public abstract class NotificationDao extends CacheDao {
    public final EntityUpsertAdapter notificationInserter;
    public final EntityUpsertAdapter keyInserter;
    public final DeleteStatement keyDeleter;

    public NotificationDao(RoomDatabase database) {
        super(database);
        notificationInserter = new EntityUpsertAdapter(this, database, 4);
        keyInserter = new EntityUpsertAdapter(this, database, 5);
        // Kind 4 selects the delete on remote_notifications_keys, with the key bound as its
        // parameter.
        keyDeleter = new DeleteStatement(this, database, 4);
    }

    @Query("SELECT * FROM notifications WHERE user_id = :userId ORDER BY created_at DESC")
    public abstract List<DisplayedNotification> getNotifications(String userId);

    @Query("SELECT * FROM remote_notifications_keys WHERE `key` = :key")
    public abstract NotificationRemoteKey getRemoteKey(String key);

    public void insertNotifications(List<DisplayedNotification> notifications) {
        insertAll(notificationInserter, notifications);
    }

    public void insertRemoteKey(NotificationRemoteKey key) {
        // A single key still goes through the batch helper, wrapped in a one-element list.
        insertAll(keyInserter, Collections.singletonList(key));
    }

    public void deleteRemoteKey(String key) {
        delete(keyDeleter, key);
    }
}
