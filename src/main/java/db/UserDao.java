package db;

import com.braronia.app.core.models.User;

/** Reads the stored user; app.db.dao.MerchantDao is the database's implementation. */
public interface UserDao {
    /** The user whose logged flag is [logged] (true: the signed-in user), or null. */
    User getUser(boolean logged);
}
