/*
 * Resume frame for loadCache on MerchantRepository. invokeSuspend stores the incoming result, sets
 * the top bit of label, and calls loadCache again with null, 0 and this frame.
 */
package app.data.repository;

public final class CacheResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public CacheResumeContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCache(null, 0, this);
    }
}
