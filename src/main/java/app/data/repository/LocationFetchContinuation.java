/*
 * Resume frame for the static fetchLocation on BillingRepository. invokeSuspend saves the result,
 * sets the sign bit of label, and calls fetchLocation with the owning repository, null and this
 * frame.
 */
package app.data.repository;

public final class LocationFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public BillingRepository owner;
    public Object result;
    public final BillingRepository this$0;

    public LocationFetchContinuation(BillingRepository billingRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BillingRepository.fetchLocation(this.this$0, null, this);
    }
}
