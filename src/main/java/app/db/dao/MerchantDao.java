package app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.User;

import java.util.List;

import db.UserDao;

/**
 * The session's tables: the signed-in user (with the API token) and the saved addresses. Room
 * writes the implementation; the repositories also run their own transactions on [database].
 */
@Dao
public abstract class MerchantDao implements UserDao {
    public final RoomDatabase database;

    public MerchantDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    @Query("SELECT * FROM user WHERE logged = :logged LIMIT 1")
    public abstract User getUser(boolean logged);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertUser(User user);

    @Query("DELETE FROM user")
    public abstract void deleteUsers();

    @Query("SELECT * FROM addresses")
    public abstract List<Address> getAddresses();

    /** The stored addresses, again after each change of the table. */
    @Query("SELECT * FROM addresses")
    public abstract LiveData<List<Address>> observeAddresses();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAddress(Address address);

    @Delete
    public abstract void deleteAddress(Address address);

    @Query("DELETE FROM addresses")
    public abstract void deleteAddresses();

    /** The backend's address book replaces the stored one, in one transaction. */
    @Transaction
    public void replaceAddresses(List<Address> addresses) {
        deleteAddresses();
        for (Address address : addresses) insertAddress(address);
    }

    /** Signs out: the user, its token and its addresses go in one transaction. */
    @Transaction
    public void clearSession() {
        deleteUsers();
        deleteAddresses();
    }
}
