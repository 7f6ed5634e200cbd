/*
 * Resume frame for the static handleTokenExpiry on MerchantRepository, with a retrofit Response
 * field called links. invokeSuspend stores the result, sets the top bit of label, and calls
 * handleTokenExpiry with the repository, null and this frame.
 */
package app.data.repository;

import retrofit2.Response;

public final class TokenExpiryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Response links;
    public int label;
    public Object result;
    public final MerchantRepository this$0;

    public TokenExpiryContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MerchantRepository.handleTokenExpiry(this.this$0, null, this);
    }
}
