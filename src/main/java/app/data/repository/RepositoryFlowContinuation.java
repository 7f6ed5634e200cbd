/*
 * Resume frame for collectRepositoryFlow on MerchantRepository. invokeSuspend saves the result,
 * sets the sign bit of label (so 1 becomes -2147483647), and calls collectRepositoryFlow with
 * three nulls and this frame.
 */
package app.data.repository;

public final class RepositoryFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public RepositoryFlowContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectRepositoryFlow(null, null, null, this);
    }
}
