/*
 * Checks the cart total from the session's price calculator against the minimum and maximum order
 * amounts in the session's order settings. It returns a Failure with a formatted message for the
 * first limit broken, or a PointsSuccess(null) when both limits hold. invoke builds a fresh copy
 * bound to the same view model and returns the body's result, so callers get the PointsResult
 * directly. The body never suspends, reads the shared session once per run and changes nothing.
 */
package app.cart;

import android.content.Context;

import app.api.OrderSettings;
import app.checkout.CheckoutManager;

import java.util.Arrays;

import result.Failure;
import result.PointsResult;
import result.PointsSuccess;
import kotlin.jvm.internal.Intrinsics;
import app.util.PriceFormatter;
import logging.AppLogger;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class AmountLimitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CartViewModel viewModel;

    public AmountLimitCoroutine(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AmountLimitCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AmountLimitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CheckoutManager checkoutManager = this.viewModel.session;
        OrderSettings orderSettings = checkoutManager.orderSettings;
        long maxAmount = 0L;
        Long min;
        long minAmount;
        // A missing settings object or a null minimum becomes 0, so the minimum check then only
        // fails for a negative total.
        if (orderSettings != null && (min = orderSettings.getMinAmount()) != null) {
            minAmount = min;
        } else {
            minAmount = 0L;
        }
        OrderSettings orderSettings2 = checkoutManager.orderSettings;
        if (orderSettings2 != null) {
            Long max = orderSettings2.getMaxAmount();
            if (max != null) {
                maxAmount = max;
            }
        }
        long total = checkoutManager.priceCalculator.getTotal();
        AppLogger.logger.log("minAmount " + minAmount + " maxAmount " + maxAmount);
        Context context = checkoutManager.context;
        PointsResult result;
        // The minimum is checked first, so when the minimum exceeds the maximum and both are
        // broken, only the minimum message is returned. Example: minimum 500, maximum 0 and total
        // 300 give the minimum message; minimum 0, maximum 2000 and total 2500 give the maximum
        // message.
        if (minAmount > total) {
            String string = context.getString(2132017515);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Formats the limit with PriceFormatter and puts it into the single placeholder of the
            // resource string.
            String message = String.format(string, Arrays.copyOf(new Object[]{PriceFormatter.format(Long.valueOf(minAmount))}, 1));
            result = new Failure(message);
        } else if (1L <= maxAmount && maxAmount < total) {
            // A max amount of 0 means no upper limit
            String string = context.getString(2132017509);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String message = String.format(string, Arrays.copyOf(new Object[]{PriceFormatter.format(Long.valueOf(maxAmount))}, 1));
            result = new Failure(message);
        } else {
            result = new PointsSuccess(null);
        }
        return result;
    }
}
