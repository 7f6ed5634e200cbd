package app.data.repository;

import android.database.Cursor;

import java.util.TreeMap;

import app.db.dao.MerchantDao;
import common.Results;
import common.ViewModelLinks;
import queries.QueryFactory;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import stdlib.Unit;

/**
 * Suspend lambda that counts user rows matching one email in the merchant DAO's database.
 */
public final class CountUsersByEmailCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final String $email;
    public final MerchantRepository this$0;

    public CountUsersByEmailCoroutine(MerchantRepository merchantRepository, String str, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        this.$email = str;
        super(2, continuation);
    }

    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new CountUsersByEmailCoroutine(this.this$0, this.$email, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CountUsersByEmailCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        MerchantDao merchantDao_Impl = this.this$0.userDao;
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // The email is bound as the single argument rather than concatenated, so quotes in it
        // cannot change the statement.
        RoomSQLiteQuery acquire = QueryFactory.acquire(1, "SELECT COUNT(*) from user where email=?");
        acquire.bindString(1, this.$email);
        RoomDatabase roomDatabase_Impl = merchantDao_Impl.database;
        roomDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = ViewModelLinks.query(roomDatabase_Impl, acquire);
        int count;
        try {
            // An empty cursor counts as zero, which the caller reads as the email being free.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query returned to the pool on every path, including
            // when reading throws.
            cursor.close();
            acquire.release();
        }
        // true when no user has this email yet
        return count == 0;
    }
}
