/*
 * Loads pages of a Room query for Paging by wrapping its SQL twice: in SELECT COUNT(*) for the
 * total, and with LIMIT and OFFSET for the rows, each time copying the query's own arguments
 * first. Each load runs both reads in one transaction on the IO dispatcher, so the count and the
 * page agree. An observer on tables is added on the first load and removed once the source is
 * invalidated, and a change to those tables makes Paging replace the source.
 */
package app.db.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.api.ArticleEntity
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A page source over [query], a page at a time with LIMIT and OFFSET (keys are row offsets), as
 * room-paging's LimitOffsetPagingSource does. It is invalidated when one of [tables] changes, so
 * the list is read again. [kind] says what a row becomes: 0 an ArticleEntity, 3 an
 * OrderV2 (read by OrderDao).
 */
class QueryPagingSource<Value : Any>(
    @JvmField val dao: CacheDao,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val db: RoomDatabase,
    tables: Array<String>,
    @JvmField val kind: Int,
) : PagingSource<Int, Value>() {
    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        // compareAndSet adds the observer only once, and a source that is already invalid skips
        // it.
        if (!invalid && registered.compareAndSet(false, true)) db.invalidationTracker.addObserver(observer)
        db.runInTransaction(Callable {
            val count = count()
            val key = params.key ?: 0
            val offset = when (params) {
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
                is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
                else -> key
            }
            val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
            val rows = rows(limit, offset)
            // Checked again after reading: if a watched table changed in the meantime, the page is
            // dropped and Paging builds a new source.
            if (invalid) {
                LoadResult.Invalid()
            } else {
                // At offset 40 with 10 rows read of 50, nextKey is null. At offset 0, prevKey is
                // null.
                LoadResult.Page(
                    data = rows,
                    prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                    nextKey = if (rows.isEmpty() || offset + rows.size >= count) null else offset + rows.size,
                    itemsBefore = offset,
                    itemsAfter = maxOf(0, count - offset - rows.size),
                )
            }
        })
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private fun count(): Int {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${query.sql} )", query.argCount)
        countQuery.copyArgumentsFrom(query)
        try {
            // An empty cursor counts as 0. Release returns the query to Room's pool even when the
            // read throws.
            db.query(countQuery).use { return if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            countQuery.release()
        }
    }

    private fun rows(limit: Int, offset: Int): List<Value> {
        val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${query.sql} ) LIMIT ? OFFSET ?", query.argCount + 2)
        pageQuery.copyArgumentsFrom(query)
        // LIMIT and OFFSET take the two slots after the query's own arguments, so a query with 2
        // arguments binds them at 3 and 4.
        pageQuery.bindLong(query.argCount + 1, limit.toLong())
        pageQuery.bindLong(query.argCount + 2, offset.toLong())
        try {
            @Suppress("UNCHECKED_CAST")
            if (kind == 3) return (dao as OrderDao).getOrdersPage(pageQuery) as List<Value>
            db.query(pageQuery).use { cursor ->
                val rows = ArrayList<Value>(cursor.count)
                while (cursor.moveToNext()) rows.add(row(cursor))
                return rows
            }
        } finally {
            pageQuery.release()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(cursor: Cursor): Value = when (kind) {
        0 -> article(cursor) as Value
        else -> throw UnsupportedOperationException("QueryPagingSource kind $kind has no rows yet")
    }

    private fun article(c: Cursor): ArticleEntity {
        // SQL NULL in isFeatured stays null, and any nonzero value means true.
        val featured = c.getColumnIndexOrThrow("isFeatured")
        return ArticleEntity(
            c.getString(c.getColumnIndexOrThrow("uuid")),
            c.string("title"),
            c.string("description"),
            c.string("url"),
            c.string("image"),
            c.string("callAction"),
            if (c.isNull(featured)) null else c.getInt(featured) != 0,
        )
    }

    private fun Cursor.string(column: String): String? {
        // getColumnIndexOrThrow throws when the query lacks the column.
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }
}
