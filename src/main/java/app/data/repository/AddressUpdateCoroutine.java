/*
 * Writes one Address with insertAddress on the merchant DAO, running as a coroutine body. invoke
 * copies the captured repository and address into a new instance via create and calls
 * invokeSuspend with Unit. The DAO call sits between beginTransaction and endTransaction, and Unit
 * is returned when it is done.
 */
package app.data.repository;

import com.braronia.app.core.models.Address;

import app.db.dao.MerchantDao;
import kotlin.ResultKt;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Suspend lambda that inserts one address through insertAddress on the merchant DAO, inside a
 * single database transaction.
 */
public final class AddressUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Address $address;
    public final MerchantRepository this$0;

    public AddressUpdateCoroutine(MerchantRepository merchantRepository, Address address, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = merchantRepository;
        this.$address = address;
    }

    @Override // internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AddressUpdateCoroutine(this.this$0, this.$address, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddressUpdateCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in is thrown here, so no transaction is begun for it.
        ResultKt.throwOnFailure(obj);
        MerchantDao merchantDao = this.this$0.userDao;
        Address address = this.$address;
        RoomDatabase database = merchantDao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            merchantDao.insertAddress(address);
            // Marks the insert for commit. If insertAddress throws, this line is skipped and
            // endTransaction in finally rolls the write back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on both the return path and the exception path, so the transaction begun above
            // is closed either way.
            database.endTransaction();
        }
    }
}
