package app.data.repository;

import app.db.dao.MerchantDao;
import app.records.CategoryRecord;
import common.Results;
import room.RoomDatabase;
import stdlib.Unit;

/**
 * Suspend lambda that passes one CategoryRecord to cardDao.handle on the merchant DAO, wrapped in
 * a single database transaction.
 */
public final class SavedCardDeleteCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final CategoryRecord $savedCard;
    public final MerchantRepository this$0;

    public SavedCardDeleteCoroutine(MerchantRepository merchantRepository, CategoryRecord categoryRecord, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        this.$savedCard = categoryRecord;
        super(2, continuation);
    }

    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        // A new instance per call keeps the captured repository and record but never shares
        // coroutine state with another run.
        return new SavedCardDeleteCoroutine(this.this$0, this.$savedCard, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedCardDeleteCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown before any database work.
        Results.throwOnFailure(obj);
        MerchantDao merchantDao_Impl = this.this$0.userDao;
        CategoryRecord categoryRecord = this.$savedCard;
        RoomDatabase roomDatabase_Impl = merchantDao_Impl.database;
        roomDatabase_Impl.assertNotSuspendingTransaction();
        roomDatabase_Impl.beginTransaction();
        try {
            merchantDao_Impl.cardDao.handle(categoryRecord);
            // Only reached when handle returns normally; otherwise the transaction ends unmarked
            // and rolls back.
            roomDatabase_Impl.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase_Impl.endTransaction();
        }
    }
}
