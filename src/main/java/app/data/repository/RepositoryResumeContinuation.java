/*
 * Resume frame for syncRepository on MerchantRepository. invokeSuspend records the result, sets
 * the top bit of label, and calls syncRepository with this frame. For example, label 3 turns into
 * -2147483645.
 */
package app.data.repository;

public final class RepositoryResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public RepositoryResumeContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncRepository(this);
    }
}
