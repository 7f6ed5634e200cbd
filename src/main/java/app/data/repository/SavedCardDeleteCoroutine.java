/*
 * Deletes one SavedCard as a coroutine body, through the cardDeleter handler on the
 * MerchantRepository's DAO. invoke makes a new instance with create and runs invokeSuspend at
 * once. The handler call is bracketed by beginTransaction and endTransaction, and Unit is
 * returned.
 */
package app.data.repository;

import app.db.dao.MerchantDao;
import card.SavedCard;
import kotlin.ResultKt;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that passes one SavedCard to cardDeleter.handle on the merchant DAO, wrapped in
 * a single database transaction.
 */
public final class SavedCardDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedCard $savedCard;
    public final MerchantRepository this$0;

    public SavedCardDeleteCoroutine(MerchantRepository merchantRepository, SavedCard savedCard, Continuation continuation) {
        super(2, continuation);
        this.this$0 = merchantRepository;
        this.$savedCard = savedCard;
    }

    @Override // internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavedCardDeleteCoroutine(this.this$0, this.$savedCard, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedCardDeleteCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Throws the failure carried by a failed Result before the transaction begins.
        ResultKt.throwOnFailure(obj);
        MerchantDao merchantDao = this.this$0.userDao;
        SavedCard savedCard = this.$savedCard;
        RoomDatabase database = merchantDao.database;
        // Room's check against mixing this blocking transaction with a suspending one runs before
        // beginTransaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            merchantDao.cardDeleter.handle(savedCard);
            // Commit is marked only after handle returns. An exception from handle skips this
            // line, and endTransaction then discards the change.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
