/*
 * Resume frame for resolveRepositoryHash on MerchantRepository. On invokeSuspend the result is
 * kept, Integer.MIN_VALUE is ORed into label, and resolveRepositoryHash is called with two nulls
 * and this frame.
 */
package app.data.repository;

public final class RepositoryHashResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public RepositoryHashResumeContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveRepositoryHash(null, null, this);
    }
}
