/*
 * Gives the cache DAOs two blocking write helpers on the shared database. insertAll hands a batch
 * to an insertion adapter, and delete runs a pooled delete statement with at most one key. Both
 * refuse to run inside a suspending transaction. Each wraps the write in a transaction that is
 * marked successful only after the write returns, so a write that throws is rolled back.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Base of the DAOs of the cached lists: their writes go through the statement classes of this
 * package (EntityUpsertAdapter, DeleteStatement), each in a transaction on [database].
 */
public abstract class CacheDao {
    public final RoomDatabase database;

    protected CacheDao(RoomDatabase database) {
        this.database = database;
    }

    protected final void insertAll(EntityInsertionAdapter adapter, Iterable<?> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Runs a delete statement with [key] bound to its only parameter (none when key is null). */
    protected final void delete(SharedSQLiteStatement statement, Object key) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        // A key of any other type, or a null key, leaves parameter 1 unbound, and SQLite reads it
        // as NULL. That suits a query without parameters, but with `key` = ? it matches no row.
        if (key instanceof String) {
            stmt.bindString(1, (String) key);
        } else if (key instanceof Boolean) {
            stmt.bindLong(1, ((Boolean) key) ? 1L : 0L);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returns the statement to its holder even when the delete throws, so the next acquire
            // can reuse it.
            statement.release(stmt);
        }
    }
}
