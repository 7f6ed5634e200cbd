package com.braronia.app.core.data.db

import android.content.Context
import com.braronia.app.core.models.User
import db.UserDao

/**
 * The app's database. Minimal version (cluster N) until cluster R's Room database lands at this
 * path: here the signed-in user is kept for the process only.
 */
class SooDatabase private constructor() {
    private val users = object : UserDao {
        @Volatile
        private var user: User? = null

        override fun getUser(current: Boolean): User? = user

        override fun insert(user: User) {
            this.user = user
        }
    }

    fun userDao(): UserDao = users

    companion object {
        @Volatile
        private var instance: SooDatabase? = null

        /** One database per process. */
        fun getInstance(context: Context): SooDatabase =
            instance ?: synchronized(this) { instance ?: SooDatabase().also { instance = it } }
    }
}
