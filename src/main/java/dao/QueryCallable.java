/*
 * A Callable that Room's LiveData runs on each table change to execute one prepared query on
 * AddressDao's database. Only kind 2 is supported. It returns the first matching row, copied into
 * a ContentValues keyed by column name. Any other kind throws.
 */
package dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.content.ContentValues;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.db.dao.AddressDao;
import java.util.concurrent.Callable;

/**
 * Runs one of AddressDao's queries for a LiveData that Room re-runs when the tables change. Kind 2
 * reads the first row of a menus query, or null when no row matches.
 */
public final class QueryCallable implements Callable<Object> {
    public final AddressDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public QueryCallable(AddressDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown query kind " + kind);
        }
        // The cursor is closed in finally, so it is released even if copying the row throws. Only
        // the first row is read, even when more rows match.
        Cursor cursor = ((RoomDatabase) dao.database).query(query, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            return row;
        } finally {
            cursor.close();
        }
    }

    // The query is re-run on every change, so it goes back to Room's pool only with this callable.
    @Override
    protected void finalize() {
        query.release();
    }
}
