package app.data.repository;

/**
 * Saved frame for sendPhoneCode on PrivacyRepository.
 */
public final class GatewayResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public PrivacyRepository owner;
    public Object result;
    public final PrivacyRepository this$0;

    public GatewayResumeContinuation(PrivacyRepository privacyRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = privacyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, sendPhoneCode treats this call as a resume and reads result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendPhoneCode(null, this);
    }
}
