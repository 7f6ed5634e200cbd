package app.data.repository;

import com.braronia.app.core.models.User;
import app.db.dao.MerchantDao;
import androidx.room.RoomDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes one User through repository.userDao; create() builds a fresh job holding the same
 * repository and user.
 */
public final class SaveUserJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SiteRepository repository;
    public final User user;

    public SaveUserJob(SiteRepository repository, User user, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveUserJob(repository, user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveUserJob saveUserJob = (SaveUserJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, so callers always receive Unit.INSTANCE, whatever
        // the insert produced.
        saveUserJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MerchantDao merchantDao = repository.userDao;
        User user = this.user;
        RoomDatabase database = merchantDao.database;
        // Inserts the user inside a database transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            merchantDao.insertUser(user);
            database.setTransactionSuccessful();
        } finally {
            // This sits in finally so endTransaction() follows beginTransaction() even when the
            // insert or setTransactionSuccessful() throws; on a throw the latter is skipped.
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
