/*
 * A coroutine body that stores one SavedCard through the repository's MerchantDao inside a Room
 * transaction. SiteRepository hands it to withContext cast to a suspend block; keepCards runs one
 * per card after clearing the old ones. create builds a fresh copy bound to the given
 * continuation, and invokeSuspend does the insert synchronously without suspending.
 */
package app.data.repository;

import app.db.dao.MerchantDao;
import androidx.room.RoomDatabase;
import card.SavedCard;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCardJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedCard card;
    public final SiteRepository repository;

    public SaveCardJob(SiteRepository repository, SavedCard savedCard, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.card = savedCard;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveCardJob(this.repository, this.card, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The work runs on a fresh instance made by create, which carries the same repository and
        // card.
        SaveCardJob saveCategoryJob = (SaveCardJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveCategoryJob.invokeSuspend(unit);
        // The value from invokeSuspend is dropped, so callers always receive Unit.INSTANCE.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed previous result is rethrown here, before any database work.
        ResultKt.throwOnFailure(obj);
        // Cards go through the same userDao and its database as users, so both writes use one
        // database object per repository.
        MerchantDao merchantDao = this.repository.userDao;
        SavedCard savedCard = this.card;
        RoomDatabase database = merchantDao.database;
        // Inserts the card inside a database transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            merchantDao.cardInserter.insert(savedCard);
            // Marked successful only after the insert returned; without this, endTransaction would
            // roll the insert back.
            database.setTransactionSuccessful();
        } finally {
            // This sits in finally so endTransaction() follows beginTransaction() even when the
            // insert or setTransactionSuccessful() throws; on a throw the latter is skipped.
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
