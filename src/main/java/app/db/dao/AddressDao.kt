package app.db.dao

import android.content.Context

/**
 * Reads the local tables. `database` is the app's Room database (a RoomDatabase); it stays null
 * until the database is built, and queries need it.
 */
class AddressDao private constructor(@JvmField val context: Context) {
    @JvmField
    var database: Any? = null

    companion object {
        @Volatile
        private var instance: AddressDao? = null

        /** One DAO per process, as there is one database. */
        @JvmStatic
        fun getInstance(context: Context): AddressDao =
            instance ?: synchronized(this) {
                instance ?: AddressDao(context.applicationContext ?: context).also { instance = it }
            }
    }
}
