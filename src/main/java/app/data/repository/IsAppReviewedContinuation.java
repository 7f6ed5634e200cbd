package app.data.repository;

/**
 * Resume frame for isAppReviewed on MerchantRepository.
 */
public final class IsAppReviewedContinuation extends internal.ContinuationImpl {
    public int label;
    public MerchantRepository repository;
    public Object result;
    public final MerchantRepository this$0;

    public IsAppReviewedContinuation(MerchantRepository merchantRepository, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes isAppReviewed continue from label using result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isAppReviewed(this);
    }
}
