/*
 * Checks whether any order type offered by the session is available, and returns
 * PointsSuccess(null) or a Failure whose message comes from a string resource. The filtered list
 * is built only for this check and the log line, and it is not kept.
 */
package app.cart;

import app.api.OrderType;
import app.checkout.CheckoutManager;

import result.Failure;
import result.PointsSuccess;
import logging.AppLogger;
import util.NullabilityUtils;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class OrderTypesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CartViewModel viewModel;

    public OrderTypesCoroutine(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrderTypesCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's result to the caller, not Unit.
        return ((OrderTypesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CheckoutManager checkoutManager = this.viewModel.session;
        ArrayList availableOrderTypes = checkoutManager.getAvailableOrderTypes();
        ArrayList arrayList = null;
        // A null source list leaves the filtered list null, which the log line prints as null.
        if (availableOrderTypes != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = availableOrderTypes.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Keeps only the types whose isAvailable is true. Example: two types with one
                // available give a filtered list of one and log OrderTypes size 1.
                if (((OrderType) next).isAvailable()) {
                    arrayList2.add(next);
                }
            }
            arrayList = arrayList2;
        }
        AppLogger.logger.log("OrderTypes size " + (arrayList != null ? new Integer(arrayList.size()) : null) + " ");
        // A null or empty source list passes without looking at availability; otherwise hasItems
        // decides on the filtered list, which is never null at this point.
        return (availableOrderTypes == null || availableOrderTypes.isEmpty() || NullabilityUtils.hasItems(arrayList)) ? new PointsSuccess(null) : new Failure(checkoutManager.context.getString(2132017533));
    }
}
