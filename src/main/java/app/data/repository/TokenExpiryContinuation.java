package app.data.repository;

import common.ViewModelLinks;

/**
 * Resume frame for the static handleTokenExpiry, which takes the repository explicitly.
 */
public final class TokenExpiryContinuation extends internal.ContinuationImpl {
    public ViewModelLinks links;
    public int label;
    public Object result;
    public final MerchantRepository this$0;

    public TokenExpiryContinuation(MerchantRepository merchantRepository, coroutines.Continuation continuation) {
        this.this$0 = merchantRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; links is kept across the suspension.
        this.label |= Integer.MIN_VALUE;
        return MerchantRepository.handleTokenExpiry(this.this$0, null, this);
    }
}
