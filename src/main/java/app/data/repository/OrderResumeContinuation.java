/*
 * Resume frame for updateOrder on BillingRepository, with fields for a FullOrder, a repository,
 * the label and the result.
 */
package app.data.repository;

import com.braronia.app.core.models.FullOrder;

public final class OrderResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository owner;
    public FullOrder order;
    public int label;
    public Object result;
    public final BillingRepository this$0;

    public OrderResumeContinuation(BillingRepository billingRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, so a label of 1 reads as -2147483647 when updateOrder is
        // called with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateOrder(null, this);
    }
}
