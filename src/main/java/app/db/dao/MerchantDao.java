/*
 * Keeps the signed-in session in Room. Users, addresses and saved cards go through Room-generated
 * queries, while the two card adapters built in the constructor write saved_cards directly. The
 * @Transaction methods group several generated calls, so either all of them take effect or, when
 * one throws, none does.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.User;

import java.util.List;

import card.SavedCard;
import db.UserDao;

/**
 * The session's tables: the signed-in user (with the API token), the saved addresses and the saved
 * cards. Room writes the implementation; the repositories also run their own transactions on
 * [database], writing cards through [cardInserter] and deleting them through [cardDeleter].
 */
@Dao
public abstract class MerchantDao implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SavedCard> cardInserter;
    public final EntityDeletionOrUpdateAdapter<SavedCard> cardDeleter;

    public MerchantDao(RoomDatabase database) {
        this.database = database;
        cardInserter = new EntityInsertionAdapter<SavedCard>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE swaps out any row that clashes on a unique key instead of
                // failing.
                return "INSERT OR REPLACE INTO `saved_cards` (`id`,`token`,`last4`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedCard card) {
                // Parameters are 1-based and follow the column list: id, token, last4. Token and
                // last4 go through bindText, so a null is stored as SQL NULL.
                statement.bindString(1, card.getId());
                bindText(statement, 2, card.getToken());
                bindText(statement, 3, card.getLast4());
            }
        };
        cardDeleter = new EntityDeletionOrUpdateAdapter<SavedCard>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `saved_cards` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedCard card) {
                // Only id is bound, so a card is deleted by id whatever its other fields hold.
                statement.bindString(1, card.getId());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // A null value is bound as SQL NULL rather than passed to bindString.
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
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
        // Because of @Transaction, an insert that throws also rolls back the delete, and the old
        // addresses stay. An empty list leaves the table empty, and among addresses that clash on
        // a key, the last one wins.
        deleteAddresses();
        for (Address address : addresses) insertAddress(address);
    }


    @Query("SELECT * FROM saved_cards")
    public abstract List<SavedCard> getCards();

    @Query("DELETE FROM saved_cards")
    public abstract void deleteCards();

    /** Signs out: the user, its token, its addresses and its cards go in one transaction. */
    @Transaction
    public void clearSession() {
        // The three tables are cleared in one transaction, so a failure leaves all of them as they
        // were.
        deleteUsers();
        deleteAddresses();
        deleteCards();
    }
}
