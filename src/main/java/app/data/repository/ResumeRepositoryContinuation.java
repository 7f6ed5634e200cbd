/*
 * Resume frame for restoreSession on MerchantRepository, with only label and result fields.
 * invokeSuspend stores the result, sets the top bit of label, and calls restoreSession with this
 * frame.
 */
package app.data.repository;

public final class ResumeRepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final MerchantRepository this$0;

    public ResumeRepositoryContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.restoreSession(this);
    }
}
