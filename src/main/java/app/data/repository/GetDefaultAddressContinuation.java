/*
 * Continuation for SiteRepository.getDefaultAddress: when resumed it keeps the value in result,
 * flags state and calls that method again with itself.
 */
package app.data.repository;

public final class GetDefaultAddressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final SiteRepository owner;
    /**
     * The suspend step, with the resume flag carried in its sign bit.
     */
    public int state;

    public GetDefaultAddressContinuation(SiteRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        // Only this object is passed back to getDefaultAddress.
        return this.owner.getDefaultAddress(this);
    }
}
