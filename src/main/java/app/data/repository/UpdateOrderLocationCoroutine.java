/*
 * Saves one OrderV2 while keeping the location id already stored for it. invokeSuspend looks the
 * order up by its uuid through the BillingRepository's dao and, when a match exists, copies the
 * stored location id onto the incoming order. It then passes the order to orderAdapter's handle
 * inside one transaction and returns Unit.
 */
package app.data.repository;

import com.braronia.app.core.models.OrderV2;

import app.db.dao.PriceRowBinding;
import common.Results;
import room.EntityDeletionOrUpdateAdapter;
import room.RoomDatabase;
import stdlib.Unit;

public final class UpdateOrderLocationCoroutine extends internal.SuspendLambda implements functions.Function2 {
    public final OrderV2 $order;
    public final BillingRepository this$0;

    public UpdateOrderLocationCoroutine(BillingRepository billingRepository, OrderV2 orderV2, coroutines.Continuation continuation) {
        this.this$0 = billingRepository;
        this.$order = orderV2;
        super(2, continuation);
    }

    @Override // internal.SuspendLambda
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new UpdateOrderLocationCoroutine(this.this$0, this.$order, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateOrderLocationCoroutine) create(obj, (coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        PriceRowBinding orderDao = this.this$0.dao;
        OrderV2 orderV2 = this.$order;
        // The lookup runs before beginTransaction, so it is not part of the transaction that
        // handles the order.
        OrderV2 findByUuid = orderDao.findByUuid(orderV2.getUuid());
        // With no stored match, the incoming order keeps its own location id. For example, a
        // stored order with location id 7 overrides whatever the new one carries.
        if (findByUuid != null) {
            orderV2.setLocationId(findByUuid.getLocationId());
        }
        PriceRowBinding photoDao_Impl2 = this.this$0.dao;
        RoomDatabase database = (RoomDatabase) photoDao_Impl2.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter) photoDao_Impl2.orderAdapter).handle(orderV2);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
