package app.db.dao

import android.content.Context
import com.braronia.app.core.data.db.SooDatabase

/**
 * Reads the local tables (the menus of a location). `database` is the app's Room database, a
 * SooDatabase.
 */
class AddressDao private constructor(@JvmField val context: Context) {
    @JvmField
    var database: Any? = SooDatabase.getInstance(context)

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
