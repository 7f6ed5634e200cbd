/*
 * Resume frame for isAppReviewed on MerchantRepository. invokeSuspend keeps the delivered result,
 * ORs Integer.MIN_VALUE into label, then calls isAppReviewed with this frame as its only argument.
 */
package app.data.repository;

public final class IsAppReviewedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public IsAppReviewedContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isAppReviewed(this);
    }
}
