/*
 * Checks, as a coroutine body, that the cart's checkout can be paid for. invoke casts its two
 * untyped arguments to a scope and a continuation, makes a new instance through create, and runs
 * invokeSuspend once with Unit. The body reads the view model's session and returns either a
 * PointsSuccess with no payload or a Failure, without suspending.
 */
package app.cart;

import app.checkout.CheckoutManager;

import result.Failure;
import result.PointsSuccess;
import util.NullabilityUtils;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Succeeds when checkout has at least one payment method for the order. A null or empty list gives
 * a Failure with a string resource message.
 */
public final class PaymentMethodsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Gives access to session, the CheckoutManager that holds the order's payment methods and the
     * context used for the failure message.
     */
    public final CartViewModel viewModel;

    public PaymentMethodsCoroutine(CartViewModel cartViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cartViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentMethodsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a CoroutineScope and a Continuation fails here with
        // ClassCastException, before the body runs.
        return ((PaymentMethodsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CheckoutManager checkoutManager = this.viewModel.session;
        // The message string is looked up only on the failing branch, through the manager's own
        // context.
        return NullabilityUtils.hasItems(checkoutManager.getPaymentMethodsForOrder()) ? new PointsSuccess(null) : new Failure(checkoutManager.context.getString(2132017534));
    }
}
