/*
 * Runs raw SQL against the menus table through the process-wide Room database: it reads a
 * location's current menu and switches which menu is current. It is a lazily made singleton, so
 * every caller shares the same database reference. SettingsRepository reads the current menu to
 * choose the menu whose checkout settings it loads.
 */
package app.db.dao

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.models.Menu

/**
 * Reads the local tables (the menus of a location). `database` is the app's Room database, a
 * SooDatabase.
 */
class AddressDao private constructor(@JvmField val context: Context) {
    /**
     * Typed Any and cast at each use; the casts assume it holds a RoomDatabase.
     */
    @JvmField
    var database: Any? = SooDatabase.getInstance(context)

    /** The location's current menu: its row in table menus marked current, or null. */
    fun currentMenu(locationId: String): Menu? =
        (database as RoomDatabase).query(SimpleSQLiteQuery("SELECT * FROM menus WHERE locationId = ? AND current = 1 LIMIT 1", arrayOf(locationId))).use { row ->
            if (!row.moveToFirst()) null else Menu(
                row.getString(row.getColumnIndexOrThrow("uuid")),
                row.getString(row.getColumnIndexOrThrow("locationId")),
                row.getString(row.getColumnIndexOrThrow("name")),
                true,
                row.getColumnIndexOrThrow("sortOrder").let { if (row.isNull(it)) null else row.getInt(it) },
            )
        }

    /** Makes [menu] its location's current menu, the only row of that location marked current. */
    fun setCurrentMenu(menu: Menu) {
        val room = database as RoomDatabase
        // Both statements run in one transaction, so no reader sees the location with no current
        // menu or with two.
        room.runInTransaction {
            val db = room.openHelper.writableDatabase
            // Clearing first and then upserting keeps one current row per location, even when this
            // menu was already current.
            db.execSQL("UPDATE menus SET current = 0 WHERE locationId = ?", arrayOf(menu.locationId))
            db.execSQL(
                "INSERT OR REPLACE INTO menus (uuid, locationId, name, current, sortOrder) VALUES (?, ?, ?, 1, ?)",
                arrayOf(menu.uuid, menu.locationId, menu.name, menu.sortOrder),
            )
        }
    }

    companion object {
        @Volatile
        private var instance: AddressDao? = null

        /** One DAO per process, as there is one database. */
        @JvmStatic
        fun getInstance(context: Context): AddressDao =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from each creating an
                // instance; @Volatile makes the stored instance visible to other threads.
                instance ?: AddressDao(context.applicationContext ?: context).also { instance = it }
            }
    }
}
