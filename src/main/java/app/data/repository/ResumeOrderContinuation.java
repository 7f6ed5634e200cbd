/*
 * Resume frame for resumeOrder on MerchantRepository. invokeSuspend saves the delivered result,
 * ORs Integer.MIN_VALUE into label, and passes this frame to resumeOrder as its sole argument.
 */
package app.data.repository;

public final class ResumeOrderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public ResumeOrderContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeOrder(this);
    }
}
