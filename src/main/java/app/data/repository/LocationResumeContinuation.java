/*
 * Resume frame for updateLocation on BillingRepository, with slots for a Location, a repository,
 * the label and the last result.
 */
package app.data.repository;

import com.braronia.app.core.models.Location;

public final class LocationResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BillingRepository owner;
    public int label;
    public Location location;
    public Object result;
    public final BillingRepository this$0;

    public LocationResumeContinuation(BillingRepository billingRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 2 becomes -2147483646 after the OR, and updateLocation is then
        // called with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateLocation(this);
    }
}
