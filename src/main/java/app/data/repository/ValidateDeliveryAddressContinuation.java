/*
 * Preserves SiteRepository.validateDeliveryAddress's values across suspension, namely an
 * EstimateRequest, a boolean flag, a name and the repository, then on resume stores the result and
 * calls validateDeliveryAddress again with itself.
 */
package app.data.repository;

import app.api.EstimateRequest;

public final class ValidateDeliveryAddressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public EstimateRequest merchant;
    public int state;
    public boolean enabled;
    public SiteRepository repository;
    public String name;
    public final SiteRepository owner;

    public ValidateDeliveryAddressContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The arguments are blank (null, null, false, null); the saved values exist only in this
        // object's fields.
        return this.owner.validateDeliveryAddress(null, null, false, null, this);
    }

}
