/*
 * Resume frame for resumeCache on MerchantRepository, holding an untyped field named first beside
 * label and result. invokeSuspend stores the result, sets the sign bit, and calls resumeCache with
 * this frame.
 */
package app.data.repository;

public final class ResumeCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object first;
    public int label;
    public Object result;
    public final MerchantRepository this$0;

    public ResumeCacheContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeCache(this);
    }
}
