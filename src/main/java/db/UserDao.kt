package db

import com.braronia.app.core.models.User

/**
 * The stored user. Minimal version (cluster N) until cluster R's Room DAO lands at this path.
 */
interface UserDao {
    /** The signed-in user, or null; current picks the current one. */
    fun getUser(current: Boolean): User?

    fun insert(user: User)
}
