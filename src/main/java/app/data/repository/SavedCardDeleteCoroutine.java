package app.data.repository;

import app.db.dao.MerchantDao;
import card.CategoryRecord;
import kotlin.ResultKt;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that passes one CategoryRecord to cardDao.handle on the merchant DAO, wrapped in
 * a single database transaction.
 */
public final class SavedCardDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryRecord $savedCard;
    public final MerchantRepository this$0;

    public SavedCardDeleteCoroutine(MerchantRepository merchantRepository, CategoryRecord categoryRecord, Continuation continuation) {
        super(2, continuation);
        this.this$0 = merchantRepository;
        this.$savedCard = categoryRecord;
    }

    @Override // internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps the captured repository and record but never shares
        // coroutine state with another run.
        return new SavedCardDeleteCoroutine(this.this$0, this.$savedCard, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedCardDeleteCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown before any database work.
        ResultKt.throwOnFailure(obj);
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
