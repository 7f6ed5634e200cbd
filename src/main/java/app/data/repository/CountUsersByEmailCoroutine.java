/*
 * Checks whether an email is still free by counting the rows in the user table that match it.
 * invokeSuspend binds the captured email into a one-parameter COUNT query and runs it through
 * DBUtil without a transaction. It reads the first column of the first row and returns the
 * comparison result as a Boolean.
 */
package app.data.repository;

import android.database.Cursor;


import app.db.dao.MerchantDao;
import kotlin.ResultKt;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CountUsersByEmailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $email;
    public final MerchantRepository this$0;

    public CountUsersByEmailCoroutine(MerchantRepository merchantRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = merchantRepository;
        this.$email = str;
    }

    @Override // internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountUsersByEmailCoroutine(this.this$0, this.$email, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CountUsersByEmailCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MerchantDao merchantDao = this.this$0.userDao;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire( "SELECT COUNT(*) from user where email=?", 1);
        acquire.bindString(1, this.$email);
        RoomDatabase database = merchantDao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, acquire, false, null);
        int count;
        try {
            // An empty cursor counts as 0. For example, two matching rows give 2, and the method
            // returns false.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query released even if reading the row throws, so the
            // pooled query is given back.
            cursor.close();
            acquire.release();
        }
        // true when no user has this email yet
        return count == 0;
    }
}
