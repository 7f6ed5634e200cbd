/*
 * Resume frame for loginWithCredentials on MerchantRepository, with email held as an Object.
 * invokeSuspend stores the result, sets the top bit of label, and calls loginWithCredentials again
 * with two nulls and this frame.
 */
package app.data.repository;

public final class LoginWithCredentialsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object email;
    public int label;
    public Object result;
    public final MerchantRepository this$0;

    public LoginWithCredentialsContinuation(MerchantRepository merchantRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = merchantRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loginWithCredentials(null, null, this);
    }
}
