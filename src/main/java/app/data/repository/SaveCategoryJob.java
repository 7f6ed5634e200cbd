package app.data.repository;

import app.db.dao.MerchantDao;
import androidx.room.RoomDatabase;
import card.CategoryRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCategoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryRecord category;
    public final SiteRepository repository;

    public SaveCategoryJob(SiteRepository repository, CategoryRecord categoryRecord, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.category = categoryRecord;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveCategoryJob(this.repository, this.category, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveCategoryJob saveCategoryJob = (SaveCategoryJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit noOpValue = Unit.INSTANCE;
        saveCategoryJob.invokeSuspend(noOpValue);
        // The value from invokeSuspend is dropped, so callers always receive W3.n_2.a.
        return noOpValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Categories go through the same userDao and its database as users, so both writes use one
        // database object per repository.
        MerchantDao merchantDao = this.repository.userDao;
        CategoryRecord categoryRecord = this.category;
        RoomDatabase taggedDatabase = merchantDao.database;
        // Inserts the category inside a database transaction.
        taggedDatabase.assertNotSuspendingTransaction();
        taggedDatabase.beginTransaction();
        try {
            merchantDao.categoryInserter.insert(categoryRecord);
            taggedDatabase.setTransactionSuccessful();
        } finally {
            // This sits in finally so k() follows c() even when the insert or n() throws; on a
            // throw n() is skipped.
            taggedDatabase.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
