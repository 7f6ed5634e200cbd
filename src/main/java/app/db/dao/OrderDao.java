/*
 * Serves the order cache the same way: Room queries for reads, and CacheDao's transactional
 * helpers for writes. It also has a raw-query entry point that QueryPagingSource uses to turn page
 * rows into OrderV2.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.braronia.app.core.models.OrderRemoteKey;
import com.braronia.app.core.models.OrderV2;

import java.util.Collections;
import java.util.List;

/** The cached orders of each location and their paging keys. */
@Dao
public abstract class OrderDao extends CacheDao {
    public final EntityUpsertAdapter orderInserter;
    public final EntityUpsertAdapter keyInserter;
    public final DeleteStatement keyDeleter;

    public OrderDao(RoomDatabase database) {
        super(database);
        orderInserter = new EntityUpsertAdapter(this, database, 6);
        keyInserter = new EntityUpsertAdapter(this, database, 7);
        // Kind 5 falls to the default branch of DeleteStatement.createQuery, the delete on
        // remote_order_keys by `key`.
        keyDeleter = new DeleteStatement(this, database, 5);
    }

    @Query("SELECT * FROM orders_v2 WHERE location_uuid = :locationUuid ORDER BY created_at DESC")
    public abstract List<OrderV2> getOrders(String locationUuid);

    @Query("SELECT COUNT(*) FROM orders_v2")
    public abstract int count();

    @Query("SELECT * FROM orders_v2 WHERE uuid = :uuid")
    public abstract OrderV2 findByUuid(String uuid);

    /** The rows of a page query over orders_v2 (QueryPagingSource kind 3). */
    @RawQuery
    public abstract List<OrderV2> getOrdersPage(SupportSQLiteQuery query);

    @Query("SELECT * FROM remote_order_keys WHERE `key` = :key")
    public abstract OrderRemoteKey getRemoteKey(String key);

    public void insertOrders(List<OrderV2> orders) {
        insertAll(orderInserter, orders);
    }

    public void insertRemoteKey(OrderRemoteKey key) {
        insertAll(keyInserter, Collections.singletonList(key));
    }

    public void deleteRemoteKey(String key) {
        // A null key binds nothing, and `key` = NULL matches no row, so nothing is deleted.
        delete(keyDeleter, key);
    }
}
