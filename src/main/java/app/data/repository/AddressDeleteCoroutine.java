/*
 * Removes one Address from the database through the repository's merchant DAO as a coroutine body.
 * invoke builds a fresh instance with create and runs invokeSuspend straight away. The body calls
 * no suspending function, so it runs the whole transaction on the calling thread and then yields
 * Unit.
 */
package app.data.repository;

import com.braronia.app.core.models.Address;

import app.db.dao.MerchantDao;
import kotlin.ResultKt;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Suspend lambda that passes one address to deleteAddress on the merchant DAO, inside a single
 * database transaction.
 */
public final class AddressDeleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Address $address;
    public final MerchantRepository this$0;

    /**
     * Keeps the repository and the address so that create can copy them into a new instance bound
     * to another continuation.
     */
    public AddressDeleteCoroutine(MerchantRepository merchantRepository, Address address, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = merchantRepository;
        this.$address = address;
    }

    @Override // internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AddressDeleteCoroutine(this.this$0, this.$address, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddressDeleteCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the value passed in is a failed Result, before any database work
        // starts.
        ResultKt.throwOnFailure(obj);
        MerchantDao merchantDao = this.this$0.userDao;
        Address address = this.$address;
        RoomDatabase database = merchantDao.database;
        // Room's check against mixing this blocking transaction with a suspending one runs first,
        // so it throws before any transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            merchantDao.deleteAddress(address);
            // Skipped if deleteAddress throws, so endTransaction rolls the change back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
