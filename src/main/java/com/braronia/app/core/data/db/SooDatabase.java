/*
 * Declares the Room database: its tables, the DAOs and the type converters. Access goes through
 * one shared instance that the static Companion creates lazily, with double-checked locking. The
 * static getInstance exists so Java and Kotlin reach that same instance. userDao hands out
 * merchantDao, so MerchantDao has to be a UserDao for this to compile.
 */
package com.braronia.app.core.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ArticleRemoteKey;
import com.braronia.app.core.models.BroadcastRemoteKey;
import com.braronia.app.core.models.Menu;
import com.braronia.app.core.models.NotificationRemoteKey;
import com.braronia.app.core.models.OrderRemoteKey;
import com.braronia.app.core.models.OrderV2;
import com.braronia.app.core.models.User;

import app.api.ArticleEntity;
import app.api.DisplayedNotification;
import app.api.AppNotification;
import app.db.dao.ArticleDao;
import app.db.dao.BroadcastDao;
import app.db.dao.MerchantDao;
import app.db.dao.NotificationDao;
import app.db.dao.OrderDao;
import card.SavedCard;
import db.UserDao;

/**
 * The app's local database: the signed-in user with its token, the addresses, the menus and the
 * cached lists (articles, broadcasts, notifications, orders) with their paging keys, and the
 * customer's saved cards.
 */
@Database(
        entities = {
                User.class, Address.class, Menu.class,
                ArticleEntity.class, ArticleRemoteKey.class,
                AppNotification.class, BroadcastRemoteKey.class,
                DisplayedNotification.class, NotificationRemoteKey.class,
                OrderV2.class, OrderRemoteKey.class,
                SavedCard.class
        },
        version = 2,
        exportSchema = false
)
@TypeConverters(Converters.class)
public abstract class SooDatabase extends RoomDatabase {
    // The database file name; changing it makes Room open a new empty file.
    public static final String NAME = "soo_database";

    // A static field named Companion, so callers can use the same
    // SooDatabase.Companion.getInstance path they would use for a Kotlin companion.
    public static final Companion Companion = new Companion();

    public abstract MerchantDao merchantDao();

    public abstract ArticleDao articleDao();

    public abstract BroadcastDao broadcastDao();

    public abstract NotificationDao notificationDao();

    public abstract OrderDao orderDao();

    /** The user table's DAO, as the network layer sees it. */
    public UserDao userDao() {
        return merchantDao();
    }

    /** The process's database (the same as Companion.getInstance, for Kotlin callers). */
    public static SooDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /** One database per process. */
    public static final class Companion {
        /**
         * volatile, so a thread that skips the lock still sees a fully built database once another
         * thread has stored it.
         */
        private volatile SooDatabase instance;

        private Companion() {
        }

        public SooDatabase getInstance(Context context) {
            SooDatabase db = instance;
            // The first check runs without the lock, for the usual case where the database already
            // exists. The second check, under the lock, keeps two threads that both saw null from
            // building two databases.
            if (db == null) {
                synchronized (this) {
                    db = instance;
                    if (db == null) {
                        // The application context keeps the database from holding an activity; the
                        // given context is used only when getApplicationContext returns null.
                        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                        // fallbackToDestructiveMigration means a version change with no migration
                        // drops and recreates every table. The stored user and token, addresses
                        // and saved cards are then lost instead of the app failing to open.
                        db = Room.databaseBuilder(app, SooDatabase.class, NAME)
                                .fallbackToDestructiveMigration()
                                .build();
                        instance = db;
                    }
                }
            }
            return db;
        }
    }
}
